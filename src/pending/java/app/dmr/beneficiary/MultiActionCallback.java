/*
 * Implements a four-argument Kotlin function whose behavior depends on kind and on the type of
 * target. Kind 0, and any kind other than 0 to 2, handles a tap on a beneficiary row for the
 * common and NPP list screens. It records the row as selected, then asks to confirm a verify or
 * delete, opens a transfer bottom sheet, or reports that IMPS and NEFT are both off. Kind 1 takes
 * a picked image; when a bitmap is present it logs an image construction event and runs a detector
 * with listeners attached. Kind 2 builds an SQLiteCursor from arguments in
 * SQLiteDatabase.CursorFactory.newCursor order.
 */
package app.dmr.beneficiary;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Dialog;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.core.d0_2;

import app.dialog.DialogUtils;
import app.dmr.common.TaskRunner;
import app.dmr.model.BeneficiaryDetails;
import adapter.ClickListener;
import app.misc.ProgressDialogHelper;
import app.npp.callbacks.NppActionCallback;
import app.notification.NppBeneListCallback;
import app.npp.callbacks.NppCloseCallback;
import app.model.BeneficiaryEntry;
import app.picker.ErrorHandler;
import app.picker.PickerListener;
import app.ui.binding.DialogBinding;
import app.vision.ListenerWrapper;

import c7.e7_2;
import c7.f7;
import c7.g7_2;
import c7.ja_2;
import c7.l7_2;
import c7.ma_2;
import c7.z6_2;

import com.ralvilio.R;
import com.ralvilio.activity.ParentActivity;
import com.ralvilio.commonDMR.activities.DMRCMNBeneListActivity;
import com.ralvilio.nppDMR.activities.NPPBeneListActivity;

import app.misc.n1;
import app.misc.pg_2;
import app.misc.sg_2;

import app.parcel.l1_2;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class MultiActionCallback implements kotlin.jvm.functions.Function4 {
    public final int kind;
    /**
     * Cast to a different class per kind: DMRCMNBeneListActivity for 0, e7_2 for 1, k2.f_2 for 2,
     * and NPPBeneListActivity otherwise. A mismatched pair throws ClassCastException in invoke.
     */
    public final Object target;

    public MultiActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3, Object o4) {
        switch (this.kind) {
            case 0:
                {
                    DMRCMNBeneListActivity activity = (DMRCMNBeneListActivity) this.target;
                    // The first two flags choose the action, and verify wins over delete when both
                    // are true. The third Boolean is only cast and dereferenced, so a null there
                    // still throws.
                    boolean showVerify = (Boolean) o1;
                    boolean showDelete = (Boolean) o2;
                    ((Boolean) o3).getClass();
                    BeneficiaryDetails beneficiary = (BeneficiaryDetails) o4;

                    hf.i.e(beneficiary, "model");
                    String name = beneficiary.name;
                    String mobile = beneficiary.mobile;
                    String bk = beneficiary.bankName;
                    String acno = beneficiary.accountNo;

                    // selectedBene is set before any dialog opens because the verify task
                    // (BeneActionTask kind 4) and the transfer sheet below both read it from the
                    // activity rather than from this argument.
                    activity.selectedBene = beneficiary;

                    if (showVerify) {
                        // Confirming runs BeneActionTask's default branch, which sends the verify
                        // request for selectedBene.
                        DialogUtils.showConfirm(activity, "Are you sure, you want to verify this record and current details is as below: \n\nRecipient Name : " + name + "\nMobile No : " + mobile + "\nBank : " + bk + "\nA/C No. : " + acno, true, new BeneActionTask(activity, 4));
                    } else if (showDelete) {
                        // The beneficiary itself is passed to TaskRunner with kind 2 along with
                        // the activity.
                        DialogUtils.showConfirm(activity, "Are you sure, you want to delete this record and details as below: \n\nRecipient Name : " + name + "\nMobile No : " + mobile + "\nBank : " + bk + "\nA/C No. : " + acno, true, new TaskRunner(2, activity, beneficiary));
                    } else if (activity.impsEnabled || activity.neftEnabled) {
                        // Amount and mode are cleared so the new sheet starts without earlier
                        // transfer values.
                        activity.transferAmount = "";
                        activity.transferMode = "";
                        DialogBinding binding = DialogBinding.inflate(activity.getLayoutInflater());
                        ImageView ic_success = (ImageView) binding.statusIcon;
                        RadioButton rb_imps = (RadioButton) binding.impsRadio;
                        RadioButton rb_neft = (RadioButton) binding.neftRadio;
                        activity.transferDialog = null;
                        BottomSheetDialog sheet = new BottomSheetDialog(activity);
                        // The sheet is stored on the activity as transferDialog, the same field
                        // BeneActionTask kind 1 dismisses.
                        activity.transferDialog = sheet;
                        // Feature 1 is Window.FEATURE_NO_TITLE, which Android requires to be
                        // requested before setContentView. The ColorDrawable of 0 then makes the
                        // window background fully transparent.
                        sheet.requestWindowFeature(1);
                        Dialog dialog = activity.transferDialog;
                        if (dialog != null) {
                            Window window = dialog.getWindow();
                            if (window != null) {
                                window.setBackgroundDrawable(new ColorDrawable(0));
                            }
                        }
                        BottomSheetDialog dialog2 = activity.transferDialog;
                        if (dialog2 != null) {
                            dialog2.setContentView(binding.root);
                        }
                        BottomSheetDialog dialog3 = activity.transferDialog;
                        if (dialog3 != null) {
                            // Neither the back button nor a touch outside cancels the sheet.
                            dialog3.setCancelable(false);
                        }
                        BottomSheetDialog dialog4 = activity.transferDialog;
                        if (dialog4 != null) {
                            dialog4.setCanceledOnTouchOutside(false);
                        }
                        // Visibility 8 is View.GONE. Example: with impsEnabled true and
                        // neftEnabled false, NEFT is hidden and IMPS checked; with both enabled,
                        // nothing is hidden and neither button is checked here. Both false cannot
                        // reach this point.
                        if (!activity.neftEnabled) {
                            rb_neft.setVisibility(8);
                            rb_imps.setChecked(true);
                        }
                        if (!activity.impsEnabled) {
                            rb_imps.setVisibility(8);
                            rb_neft.setChecked(true);
                        }
                        ((TextView) binding.senderText).setText(activity.getBinding().senderNameText.getText());
                        ((TextView) binding.mobileText).setText(activity.getBinding().mobileText.getText());
                        // Name, bank and account come from activity.selectedBene, which was set to
                        // this row above.
                        binding.nameText.setText(activity.selectedBene.name);
                        binding.bankText.setText(activity.selectedBene.bankName);
                        binding.accountText.setText(activity.selectedBene.accountNo);
                        if (activity.selectedBene.verified) {
                            ic_success.setImageDrawable(activity.getDrawable(R.drawable.ic_success));
                        } else {
                            ic_success.setImageDrawable(activity.getDrawable(R.drawable.ic_error));
                        }
                        // The close button goes to CancelCallback kind 0. The submit button goes
                        // to DialogCallback kind 1, which receives this binding along with the
                        // activity.
                        binding.closeButton.setOnClickListener(new ClickListener(1, new CancelCallback(activity, 0)));
                        binding.submitButton.setOnClickListener(new ClickListener(1, new DialogCallback(1, binding, activity)));
                        Dialog dialog5 = activity.transferDialog;
                        if (dialog5 != null) {
                            dialog5.show();
                        }
                    } else {
                        DialogUtils.showAlert(2, activity, "Service Not Available", "IMPS & NEFT Service Disabled By ADMIN");
                    }
                    return se.m_2.a;
                }
            case 1:
                {
                    // o1 is a Bitmap that may be null, and o2 to o4 are the extension type, base64
                    // text and file name. The file name is stored in t before the null test, so it
                    // is kept even when no bitmap arrived.
                    e7_2 activity2 = (e7_2) this.target;
                    Bitmap bitmap = (Bitmap) o1;
                    String extType = (String) o2;
                    String base64 = (String) o3;
                    String fileName = (String) o4;

                    hf.i.e(extType, "extType");
                    hf.i.e(base64, "base64");
                    hf.i.e(fileName, "fileName");

                    activity2.t = fileName;

                    if (bitmap != null) {
                        activity2.w = extType;
                        activity2.x = base64;
                        // The progress dialog is shown on the target's r as a ParentActivity.
                        // extType and base64 are stored only when a bitmap exists.
                        ProgressDialogHelper.show((ParentActivity) activity2.r);

                        // The timing from here covers wrapping the bitmap in nb.a, reading its
                        // size and obtaining the logger. The difference becomes the event's
                        // elapsed time.
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        nb.a fromBitmap = new nb.a(bitmap);
                        int height = bitmap.getHeight();
                        int width = bitmap.getWidth();
                        int allocationByteCount = bitmap.getAllocationByteCount();

                        Class<a7.c_2> lockClass = a7.c_2.class;
                        ma_2 logger;
                        // Both blocks lock a7.c_2.class, and Java monitors are reentrant, so the
                        // inner block does not stall the thread. a7.c_2.b is created on first use
                        // and reused after that; its n is given the new ja_2 options to produce
                        // the logger.
                        synchronized (lockClass) {
                            byte setFlags = (byte) ((byte) 1 | 2);
                            if (setFlags != 3) {
                                StringBuilder builder = new StringBuilder();
                                if ((setFlags & 1) == 0) {
                                    builder.append(" enableFirelog");
                                }
                                if ((setFlags & 2) == 0) {
                                    builder.append(" firelogEventType");
                                }
                                String message = "Missing required properties:".concat(builder.toString());
                                throw new IllegalStateException(message);
                            }
                            ja_2 loggerOptions = new ja_2();
                            synchronized (lockClass) {
                                if (a7.c_2.b == null) {
                                    a7.c_2.b = new b7.u_2(1);
                                }
                                logger = (ma_2) a7.c_2.b.n(loggerOptions);
                            }
                        }
                        long elapsedRealtime2 = SystemClock.elapsedRealtime() - elapsedRealtime;

                        l7_2 eventType = l7_2.INPUT_IMAGE_CONSTRUCTION;
                        m7.m_2 versionTask = logger.e;
                        long now = SystemClock.elapsedRealtime();
                        HashMap lastLogTimes = logger.i;
                        // Logs the image construction event at most once every 30 seconds
                        if (lastLogTimes.get(eventType) == null
                                || now - (Long) lastLogTimes.get(eventType) > TimeUnit.SECONDS.toMillis(30L)) {
                            lastLogTimes.put(eventType, now);
                            e7_2 imageInfo = new e7_2(0);
                            imageInfo.t = z6_2.BITMAP;
                            imageInfo.s = f7.BITMAP;
                            // Masking with 0x7fffffff clears the int sign bit and leaves
                            // non-negative values unchanged. For example, a 1200 by 800 bitmap
                            // stores 800 in w and 1200 in v as they are. The elapsed time is
                            // masked the same way with Long.MAX_VALUE.
                            imageInfo.u = allocationByteCount & 0x7fffffff;
                            imageInfo.w = height & 0x7fffffff;
                            imageInfo.v = 0x7fffffff & width;
                            imageInfo.r = 0x7fffffffffffffffL & elapsedRealtime2;
                            imageInfo.x = 0;
                            g7_2 imageEvent = new g7_2(imageInfo);
                            g3.m_2 eventHolder = new g3.m_2('\0', 6);
                            eventHolder.u = imageEvent;
                            e4.a eventBuilder = new e4.a(eventHolder);
                            // The version comes from versionTask's i() when its k() holds, and
                            // from k6.m_2.c.a applied to logger.g otherwise. The event is then
                            // posted to lb.k_2.INSTANCE through d0_2 instead of being handled on
                            // this thread.
                            String version = versionTask.k() ? (String) versionTask.i() : k6.m_2.c.a(logger.g);
                            lb.k_2.INSTANCE.execute(new d0_2(logger, eventBuilder, version));
                        }

                        sb.a options = sb.a.c;
                        rb.f_2 detectorFactory = (rb.f_2) lb.f_2.c().a(rb.f_2.class);
                        rb.a detector = (rb.a) detectorFactory.a.n(options);
                        lb.d_2 executorProvider = detectorFactory.b;
                        options.getClass();
                        Executor executor = (Executor) executorProvider.a.get();
                        pg_2 detectorConfig = sg_2.a(options.b());
                        rb.e_2 client = new rb.e_2(detector, executor, detectorConfig, options);
                        m7.m_2 resultTask;
                        synchronized (client) {
                            // The client's r flag is checked under the client's lock. When it is
                            // set, resultTask is n1.d of an hb.a carrying "This detector is
                            // already closed!".
                            if (client.r.get()) {
                                resultTask = n1.d(new hb.a(14, "This detector is already closed!"));
                            } else if (fromBitmap.b >= 32 && fromBitmap.c >= 32) {
                                resultTask = client.s.b(client.u, new l1_2(client, fromBitmap), (u3.c_2) client.t.s);
                            } else {
                                resultTask = n1.d(new hb.a(3, "InputImage width and height should be at least 32!"));
                            }
                        }
                        // Whatever resultTask turns out to be, listeners go on through e, with
                        // m7.i.a and a DialogCallback kind 9 holding the bitmap, and through d
                        // with the target itself.
                        DialogCallback resultCallback = new DialogCallback(9, activity2, bitmap);
                        ListenerWrapper successListener = new ListenerWrapper(15, resultCallback);
                        resultTask.getClass();
                        resultTask.e(m7.i.a, successListener);
                        resultTask.d(new ListenerWrapper(16, activity2));
                    } else {
                        // Without a bitmap no detection runs, and the ErrorHandler in s shows
                        // "Failed to load selected image" with the PickerListener held in v.
                        ErrorHandler errorHandler = (ErrorHandler) activity2.s;
                        PickerListener listener = (PickerListener) activity2.v;
                        hf.i.b(listener);
                        errorHandler.showError("Failed to load selected image", listener);
                    }
                    return se.m_2.a;
                }
            case 2:
                {
                    k2.f_2 supportQuery = (k2.f_2) this.target;
                    // The arguments arrive in CursorFactory.newCursor order: database, cursor
                    // driver, edit table, query. The query is wrapped in l2.j_2 and handed to
                    // supportQuery.w before the SQLiteCursor is built on it.
                    SQLiteDatabase db = (SQLiteDatabase) o1;
                    SQLiteCursorDriver driver = (SQLiteCursorDriver) o2;
                    String editTable = (String) o3;
                    SQLiteQuery query = (SQLiteQuery) o4;

                    hf.i.b(query);
                    supportQuery.w(new l2.j_2(query));
                    return new SQLiteCursor(driver, editTable, query);
                }
            default:
                {
                    // Mirrors kind 0 for NPPBeneListActivity with BeneficiaryEntry rows. The
                    // verify confirmation goes to NppBeneListCallback kind 0, the delete goes to
                    // TaskRunner kind 3, and the same IMPS and NEFT rules build the sheet.
                    NPPBeneListActivity activity3 = (NPPBeneListActivity) this.target;
                    boolean showVerify3 = (Boolean) o1;
                    boolean showDelete3 = (Boolean) o2;
                    ((Boolean) o3).getClass();
                    BeneficiaryEntry beneficiary3 = (BeneficiaryEntry) o4;

                    hf.i.e(beneficiary3, "model");
                    String name3 = beneficiary3.name;
                    String mobile3 = beneficiary3.mobile;
                    String bk3 = beneficiary3.bankName;
                    String acno3 = beneficiary3.accountNo;

                    // Set first, as in kind 0, because the sheet below reads the activity's
                    // selectedBene.
                    activity3.selectedBene = beneficiary3;

                    if (showVerify3) {
                        DialogUtils.showConfirm(activity3, "Are you sure, you want to verify this record and current details is as below: \n\nRecipient Name : " + name3 + "\nMobile No : " + mobile3 + "\nBank : " + bk3 + "\nA/C No. : " + acno3, true, new NppBeneListCallback(activity3, 0));
                    } else if (showDelete3) {
                        DialogUtils.showConfirm(activity3, "Are you sure, you want to delete this record and details as below: \n\nRecipient Name : " + name3 + "\nMobile No : " + mobile3 + "\nBank : " + bk3 + "\nA/C No. : " + acno3, true, new TaskRunner(3, activity3, beneficiary3));
                    } else if (activity3.impsEnabled || activity3.neftEnabled) {
                        activity3.transferAmount = "";
                        activity3.transferMode = "";
                        DialogBinding binding3 = DialogBinding.inflate(activity3.getLayoutInflater());
                        ImageView ic_success = (ImageView) binding3.statusIcon;
                        RadioButton rb_imps = (RadioButton) binding3.impsRadio;
                        RadioButton rb_neft = (RadioButton) binding3.neftRadio;
                        activity3.transferDialog = null;
                        BottomSheetDialog sheet3 = new BottomSheetDialog(activity3);
                        activity3.transferDialog = sheet3;
                        sheet3.requestWindowFeature(1);
                        Dialog dialog = activity3.transferDialog;
                        if (dialog != null) {
                            Window window = dialog.getWindow();
                            if (window != null) {
                                window.setBackgroundDrawable(new ColorDrawable(0));
                            }
                        }
                        BottomSheetDialog dialog2 = activity3.transferDialog;
                        if (dialog2 != null) {
                            dialog2.setContentView(binding3.root);
                        }
                        BottomSheetDialog dialog3 = activity3.transferDialog;
                        if (dialog3 != null) {
                            dialog3.setCancelable(false);
                        }
                        BottomSheetDialog dialog4 = activity3.transferDialog;
                        if (dialog4 != null) {
                            dialog4.setCanceledOnTouchOutside(false);
                        }
                        if (!activity3.neftEnabled) {
                            rb_neft.setVisibility(8);
                            rb_imps.setChecked(true);
                        }
                        if (!activity3.impsEnabled) {
                            rb_imps.setVisibility(8);
                            rb_neft.setChecked(true);
                        }
                        ((TextView) binding3.senderText).setText(activity3.getBinding().senderNameText.getText());
                        ((TextView) binding3.mobileText).setText(activity3.getBinding().mobileText.getText());
                        binding3.nameText.setText(activity3.selectedBene.name);
                        binding3.bankText.setText(activity3.selectedBene.bankName);
                        binding3.accountText.setText(activity3.selectedBene.accountNo);
                        if (activity3.selectedBene.verified) {
                            ic_success.setImageDrawable(activity3.getDrawable(R.drawable.ic_success));
                        } else {
                            ic_success.setImageDrawable(activity3.getDrawable(R.drawable.ic_error));
                        }
                        // Unlike kind 0, the NPP sheet also wires actionIcon. It and the submit
                        // button both use NppActionCallback, built with the activity and binding
                        // in opposite argument orders, which selects two different constructors.
                        binding3.closeButton.setOnClickListener(new ClickListener(1, new NppCloseCallback(activity3, 0)));
                        ((ImageView) binding3.actionIcon).setOnClickListener(new ClickListener(1, new NppActionCallback(activity3, binding3)));
                        binding3.submitButton.setOnClickListener(new ClickListener(1, new NppActionCallback(binding3, activity3)));
                        Dialog dialog5 = activity3.transferDialog;
                        if (dialog5 != null) {
                            dialog5.show();
                        }
                    } else {
                        DialogUtils.showAlert(2, activity3, "Service Not Available", "IMPS & NEFT Service Disabled By ADMIN");
                    }
                    return se.m_2.a;
                }
        }
    }
}
