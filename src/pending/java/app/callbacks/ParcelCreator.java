package app.callbacks;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.datepicker.h0;

import checks.Intrinsics;

import common.ApiFeature;
import common.ResolutionResult;
import common.TimedRequest;

import cropper.ImageCropParcel;
import cropper.ImageOptionsParcel;
import cropper.ImageQuality;
import cropper.ImageScale;
import cropper.ImageShape;
import cropper.ImageSource;

import enums.EnumSupport;

import app.parcel.BundleHolder;
import events.EventParcel;
import app.parcel.EventRecord;
import app.parcel.ParcelValue;
import app.parcel.SecondaryBundleHolder;
import app.parcel.TimedEvent;

import holders.BinderHolder;
import holders.ConnectionInfo;
import holders.IntentHolder;

import locationdata.LocationBatch;
import locationdata.LocationPolicy;

import messages.StatusMessage;

import results.IntentParcel;
import results.IntentSenderParcel;

import safeparcel.ParcelReader;

import java.util.ArrayList;
import java.util.List;

public final class ParcelCreator implements Parcelable.Creator {

    public final int kind;

    public ParcelCreator(int kind) { this.kind = kind; }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {

            // * 0 - ListenerRegistration
            case 0: {
                int fieldSize = ParcelReader.validateObjectHeader(parcel);
                String title = null;
                int code = 0;
                PendingIntent resolution = null;
                IBinder apiBinder = null;
                IBinder vendorBinder = null;
                while (parcel.dataPosition() < fieldSize) {
                    int headerInt = parcel.readInt();
                    switch ((char) headerInt) {
                        case 1: code = ParcelReader.readInt(parcel, headerInt); break;
                        case 2: apiBinder = ParcelReader.readBinder(parcel, headerInt); break;
                        case 3: vendorBinder = ParcelReader.readBinder(parcel, headerInt); break;
                        case 4: resolution = (PendingIntent) ParcelReader.createParcelable(parcel, headerInt, PendingIntent.CREATOR); break;
                        case 6: title = ParcelReader.createString(parcel, headerInt); break;
                        default: ParcelReader.skipUnknownField(parcel, headerInt); break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, fieldSize);
                return new ListenerRegistration(code, apiBinder, vendorBinder, resolution, title);
            }
            // * 1 - LocationRequestWrapper
            case 1: {
                int fieldSize = ParcelReader.validateObjectHeader(parcel);
                LocationRequest outgoingRequest = null;
                ArrayList<StatusMessage> statusRequests = null;
                boolean isLegacyRequest = false;
                boolean isLegacyV2Request = false;
                boolean isSynchronousRequest = false;
                boolean isTargetingDiscardedLocation = false;
                long targetModBit = Long.MAX_VALUE;
                while (parcel.dataPosition() < fieldSize) {
                    int headerInt = parcel.readInt();
                    switch ((char) headerInt) {
                        case 1: outgoingRequest = (LocationRequest) ParcelReader.createParcelable(parcel, headerInt, LocationRequest.CREATOR); break;
                        case 5: statusRequests = ParcelReader.createTypedList(parcel, headerInt, StatusMessage.CREATOR); break;
                        case 8: isLegacyRequest = ParcelReader.readBoolean(parcel, headerInt); break;
                        case 9: isLegacyV2Request = ParcelReader.readBoolean(parcel, headerInt); break;
                        case 11: isSynchronousRequest = ParcelReader.readBoolean(parcel, headerInt); break;
                        case 12: isTargetingDiscardedLocation = ParcelReader.readBoolean(parcel, headerInt); break;
                        // read and discarded
                        case 13: ParcelReader.createString(parcel, headerInt); break;
                        case 14: targetModBit = ParcelReader.readLong(parcel, headerInt); break;
                        default: ParcelReader.skipUnknownField(parcel, headerInt); break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, fieldSize);
                return new LocationRequestWrapper(outgoingRequest, statusRequests, isLegacyRequest, isLegacyV2Request, isSynchronousRequest, isTargetingDiscardedLocation, targetModBit);
            }
            // * 2 - LocationUpdateRequest
            case 2: {
                int fieldSize = ParcelReader.validateObjectHeader(parcel);
                int target = 1;
                LocationRequestWrapper updateRequest = null;
                IBinder requestCallbackBinder = null;
                IBinder callbackResultBinder = null;
                PendingIntent targetIntent = null;
                IBinder feedbackBinder = null;
                String tag = null;
                while (parcel.dataPosition() < fieldSize) {
                    int headerInt = parcel.readInt();
                    switch ((char) headerInt) {
                        case 1: target = ParcelReader.readInt(parcel, headerInt); break;
                        case 2: updateRequest = (LocationRequestWrapper) ParcelReader.createParcelable(parcel, headerInt, LocationRequestWrapper.CREATOR); break;
                        case 3: requestCallbackBinder = ParcelReader.readBinder(parcel, headerInt); break;
                        case 4: targetIntent = (PendingIntent) ParcelReader.createParcelable(parcel, headerInt, PendingIntent.CREATOR); break;
                        case 5: callbackResultBinder = ParcelReader.readBinder(parcel, headerInt); break;
                        case 6: feedbackBinder = ParcelReader.readBinder(parcel, headerInt); break;
                        case 8: tag = ParcelReader.createString(parcel, headerInt); break;
                        default: ParcelReader.skipUnknownField(parcel, headerInt); break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, fieldSize);
                return new LocationUpdateRequest(target, updateRequest, requestCallbackBinder, callbackResultBinder, targetIntent, feedbackBinder, tag);
            }
            // * 3 - CallerIdentity
            case 3: {
                int fieldSize = ParcelReader.validateObjectHeader(parcel);
                int code = 0;
                String packageName = null;
                String gmsPackageName = null;
                String scope = null;
                ArrayList<ApiFeature> featureRequests = null;
                CallerIdentity deviceLocation = null;
                while (parcel.dataPosition() < fieldSize) {
                    int headerInt = parcel.readInt();
                    switch ((char) headerInt) {
                        case 1: code = ParcelReader.readInt(parcel, headerInt); break;
                        case 3: packageName = ParcelReader.createString(parcel, headerInt); break;
                        case 4: gmsPackageName = ParcelReader.createString(parcel, headerInt); break;
                        case 6: scope = ParcelReader.createString(parcel, headerInt); break;
                        case 7: deviceLocation = (CallerIdentity) ParcelReader.createParcelable(parcel, headerInt, CallerIdentity.CREATOR); break;
                        case 8: featureRequests = ParcelReader.createTypedList(parcel, headerInt, ApiFeature.CREATOR); break;
                        default: ParcelReader.skipUnknownField(parcel, headerInt); break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, fieldSize);
                return new CallerIdentity(code, packageName, gmsPackageName, scope, featureRequests, deviceLocation);
            }
            // * 4 - StatusResult
            case 4: {
                int fieldSize = ParcelReader.validateObjectHeader(parcel);
                Status status = null;
                while (parcel.dataPosition() < fieldSize) {
                    int headerInt = parcel.readInt();
                    switch ((char) headerInt) {
                        case 1: status = (Status) ParcelReader.createParcelable(parcel, headerInt, Status.CREATOR); break;
                        default: ParcelReader.skipUnknownField(parcel, headerInt); break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, fieldSize);
                return new StatusResult(status);
            }
            // * 5 - c_2
            case 5: {
                com.google.android.material.datepicker.a0_2 start = (com.google.android.material.datepicker.a0_2) parcel.readParcelable(com.google.android.material.datepicker.a0_2.class.getClassLoader());
                com.google.android.material.datepicker.a0_2 end = (com.google.android.material.datepicker.a0_2) parcel.readParcelable(com.google.android.material.datepicker.a0_2.class.getClassLoader());
                com.google.android.material.datepicker.a0_2 opening = (com.google.android.material.datepicker.a0_2) parcel.readParcelable(com.google.android.material.datepicker.a0_2.class.getClassLoader());
                com.google.android.material.datepicker.b_2 validator = (com.google.android.material.datepicker.b_2) parcel.readParcelable(com.google.android.material.datepicker.b_2.class.getClassLoader());
                return new com.google.android.material.datepicker.c_2(start, end, validator, opening, parcel.readInt());
            }
            // * 6 - i
            case 6: return new com.google.android.material.datepicker.i(parcel.readLong());
            // * 7 - j_2
            case 7: return new com.google.android.material.datepicker.j_2(parcel.readLong());
            // * 8 - a0_2
            case 8: return com.google.android.material.datepicker.a0_2.c(parcel.readInt(), parcel.readInt());
            // * 9 - h0
            case 9: {
                h0 selector = new h0();
                selector.r = (Long) parcel.readValue(Long.class.getClassLoader());
                return selector;
            }
            // * 10 - IntentParcel
            case 10: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                int resultCode = parcel.readInt();
                Intent data = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
                return new IntentParcel(data, resultCode);
            }
            // * 11 - IntentSenderParcel
            case 11: {
                Intrinsics.checkNotNullParameter(parcel, "inParcel");
                Parcelable senderParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                Intrinsics.checkNotNull(senderParcelable);
                return new IntentSenderParcel(
                        (IntentSender) senderParcelable,
                        (Intent) parcel.readParcelable(Intent.class.getClassLoader()),
                        parcel.readInt(),
                        parcel.readInt()
                );
            }
            // * 12 - GoogleSignInAccount
            case 12: {
                int fieldSize = ParcelReader.validateObjectHeader(parcel);
                String id = null;
                String givenName = null;
                String familyName = null;
                Uri photoUrl = null;
                String serverAuthCode = null;
                String obfuscatedAccountGid = null;
                long failedSignInCount = 0L;
                String email = null;
                ArrayList<Scope> initialScopes = null;
                String linkedServiceId = null;
                String gidSuffix = null;
                while (parcel.dataPosition() < fieldSize) {
                    int headerInt = parcel.readInt();
                    switch ((char) headerInt) {
                        case 2: id = ParcelReader.createString(parcel, headerInt); break;
                        case 3: email = ParcelReader.createString(parcel, headerInt); break;
                        case 4: givenName = ParcelReader.createString(parcel, headerInt); break;
                        case 5: familyName = ParcelReader.createString(parcel, headerInt); break;
                        case 6: photoUrl = (Uri) ParcelReader.createParcelable(parcel, headerInt, Uri.CREATOR); break;
                        case 7: serverAuthCode = ParcelReader.createString(parcel, headerInt); break;
                        case 8: failedSignInCount = ParcelReader.readLong(parcel, headerInt); break;
                        case 9: obfuscatedAccountGid = ParcelReader.createString(parcel, headerInt); break;
                        case 10: initialScopes = ParcelReader.createTypedList(parcel, headerInt, Scope.CREATOR); break;
                        case 11: linkedServiceId = ParcelReader.createString(parcel, headerInt); break;
                        case 12: gidSuffix = ParcelReader.createString(parcel, headerInt); break;
                        default: ParcelReader.skipUnknownField(parcel, headerInt); break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, fieldSize);
                return new GoogleSignInAccount(id, email, givenName, familyName, photoUrl, serverAuthCode, failedSignInCount, obfuscatedAccountGid, initialScopes, linkedServiceId, gidSuffix);
            }
            // * 13 - ImageCropParcel
            case 13: {
                Intrinsics.checkNotNullParameter(parcel, "in");
                Uri originalUri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
                Uri resultUri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
                Exception error = (Exception) parcel.readSerializable();
                float[] cropPoints = parcel.createFloatArray();
                Intrinsics.checkNotNull(cropPoints);
                return new ImageCropParcel(
                        originalUri,
                        resultUri,
                        error,
                        cropPoints,
                        (Rect) parcel.readParcelable(Rect.class.getClassLoader()),
                        (Rect) parcel.readParcelable(Rect.class.getClassLoader()),
                        parcel.readInt(),
                        parcel.readInt()
                );
            }
            // * 14 - ImageOptionsParcel
            case 14: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                ImageOptionsParcel options = new ImageOptionsParcel(0);
                options.cropperLabelText = "";
                options.imageSourceIncludeGallery = parcel.readByte() != 0;
                options.imageSourceIncludeCamera = parcel.readByte() != 0;

                @SuppressWarnings("unchecked")
                ImageScale scale = ImageScale.values() [parcel.readInt()];
                options.imageScale = scale;

                @SuppressWarnings("unchecked")
                ImageShape shape = ImageShape.values() [parcel.readInt()];
                options.imageShape = shape;

                options.cropCornerRadius = parcel.readFloat();
                options.snapRadius = parcel.readFloat();
                options.touchRadius = parcel.readFloat();

                @SuppressWarnings("unchecked")
                ImageSource source = ImageSource.values()[parcel.readInt()];
                options.imageSource = source;

                @SuppressWarnings("unchecked")
                ImageQuality quality = ImageQuality.values()[parcel.readInt()];
                options.imageQuality = quality;

                options.showCropOverlay = parcel.readByte() != 0;
                options.showProgressBar = parcel.readByte() != 0;
                options.progressBarColor = parcel.readInt();
                options.autoZoomEnabled = parcel.readByte() != 0;
                options.multiTouchEnabled = parcel.readByte() != 0;
                options.centerMoveEnabled = parcel.readByte() != 0;
                options.maxZoom = parcel.readInt();
                options.initialCropWindowPaddingRatio = parcel.readFloat();
                options.fixAspectRatio = parcel.readByte() != 0;
                options.aspectRatioX = parcel.readInt();
                options.aspectRatioY = parcel.readInt();
                options.borderLineThickness = parcel.readFloat();
                options.borderLineColor = parcel.readInt();
                options.borderCornerThickness = parcel.readFloat();
                options.borderCornerOffset = parcel.readFloat();
                options.borderCornerLength = parcel.readFloat();
                options.borderCornerColor = parcel.readInt();
                options.circleCornerFillColor = parcel.readInt();
                options.guidelinesThickness = parcel.readFloat();
                options.guidelinesColor = parcel.readInt();
                options.backgroundColor = parcel.readInt();
                options.minCropWindowWidth = parcel.readInt();
                options.minCropWindowHeight = parcel.readInt();
                options.minCropResultWidth = parcel.readInt();
                options.minCropResultHeight = parcel.readInt();
                options.maxCropResultWidth = parcel.readInt();
                options.maxCropResultHeight = parcel.readInt();

                // * CharSequence
                Parcelable.Creator<CharSequence> creator = TextUtils.CHAR_SEQUENCE_CREATOR;
                Object item = creator.createFromParcel(parcel);
                Intrinsics.checkNotNullExpressionValue(item, "CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)");
                options.activityTitle = (CharSequence)item;

                options.activityMenuIconColor = parcel.readInt();
                // int.class has no class loader, so the boot loader is used
                Class<Integer> intClass = int.class;
                options.activityMenuTextColor = (Integer) parcel.readValue(intClass.getClassLoader());

                // * Uri (file)
                options.customOutputUri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());

                String str = parcel.readString();
                Intrinsics.checkNotNull(str);
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.valueOf((String) str);
                options.outputCompressFormat = compressFormat;
                options.outputCompressQuality = parcel.readInt();
                options.outputRequestWidth = parcel.readInt();
                options.outputRequestHeight = parcel.readInt();
                options.outputRequestSizeOptions = EnumSupport.ordinals(5)[parcel.readInt()];
                options.noOutputImage = parcel.readByte() != 0;
                // * Rect
                options.initialCropWindowRectangle = (Rect) parcel.readParcelable(Rect.class.getClassLoader());
                options.initialRotation = parcel.readInt();
                options.allowRotation = parcel.readByte() != 0;
                options.allowFlipping = parcel.readByte() != 0;
                options.allowCounterRotation = parcel.readByte() != 0;
                options.rotationDegrees = parcel.readInt();
                options.flipHorizontally = parcel.readByte() != 0;
                options.flipVertically = parcel.readByte() != 0;

                options.cropMenuCropButtonTitle = creator.createFromParcel(parcel);
                options.cropMenuCropButtonIcon = parcel.readInt();
                options.skipEditing = parcel.readByte() != 0;
                options.showIntentChooser = parcel.readByte() != 0;
                options.intentChooserTitle = parcel.readString();
                options.intentChooserPriorityList = parcel.createStringArrayList();
                options.cropperLabelTextSize = parcel.readFloat();
                options.cropperLabelTextColor = parcel.readInt();

                String label = parcel.readString();
                Intrinsics.checkNotNull(label);
                options.cropperLabelText = label;
                options.showCropLabel = parcel.readByte() != 0;

                options.activityBackgroundColor = parcel.readInt();
                options.toolbarColor = (Integer) parcel.readValue(intClass.getClassLoader());
                options.toolbarTitleColor = (Integer) parcel.readValue(intClass.getClassLoader());
                options.toolbarBackButtonColor = (Integer) parcel.readValue(intClass.getClassLoader());
                options.toolbarTintColor = (Integer) parcel.readValue(intClass.getClassLoader());

                return options;
            }
            // * 15 - IntentHolder
            case 15: {
                int fieldSize = ParcelReader.validateObjectHeader(parcel);
                Intent data = null;
                while (parcel.dataPosition() < fieldSize) {
                    int c = parcel.readInt();
                    switch ((char) c) {
                        case '\u0001':
                            data = (Intent) ParcelReader.createParcelable(parcel, c, Intent.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, c);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, fieldSize);
                return new IntentHolder(data);
            }
            // * 16 - BinderHolder
            case 16: return new BinderHolder(parcel.readStrongBinder());
            // * 17 - ConnectionInfo
            case 17: {
                int fieldSize = ParcelReader.validateObjectHeader(parcel);
                String appId = null;
                String deviceId = null;
                String storageId = null;
                String instanceId = null;
                String regId = null;
                int flags = 0;
                String tag = null;
                while (parcel.dataPosition() < fieldSize) {
                    int field = parcel.readInt();
                    switch ((char) field) {
                        case '\u0001':
                            appId = ParcelReader.createString(parcel, field);
                            break;
                        case '\u0002':
                            deviceId = ParcelReader.createString(parcel, field);
                            break;
                        case '\u0003':
                            storageId = ParcelReader.createString(parcel, field);
                            break;
                        case '\u0004':
                            instanceId = ParcelReader.createString(parcel, field);
                            break;
                        case '\u0005':
                            regId = ParcelReader.createString(parcel, field);
                            break;
                        case '\u0006':
                            flags = ParcelReader.readInt(parcel, field);
                            break;
                        case '\u0007':
                            tag = ParcelReader.createString(parcel, field);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, field);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, fieldSize);
                return new ConnectionInfo(appId, deviceId, storageId, instanceId, regId, flags, tag);
            }
            // * 18 - LocationAvailability
            case 18: {
                int fieldSize = ParcelReader.validateObjectHeader(parcel);
                int countdown = 1;
                int mask1 = 1;
                long lastTick = 0L;
                int mask2 = 1000;
                LocationBatch[] batches = null;
                while (parcel.dataPosition() < fieldSize) {
                    int headerInt = parcel.readInt();
                    switch ((char) headerInt) {
                        case '\u0001':
                            countdown = ParcelReader.readInt(parcel, headerInt);
                            break;
                        case '\u0002':
                            mask1 = ParcelReader.readInt(parcel, headerInt);
                            break;
                        case '\u0003':
                            lastTick = ParcelReader.readLong(parcel, headerInt);
                            break;
                        case '\u0004':
                            mask2 = ParcelReader.readInt(parcel, headerInt);
                            break;
                        case '\u0005':
                            batches = (LocationBatch[]) ParcelReader.createTypedArray(parcel, headerInt, LocationBatch.CREATOR);
                            break;
                        case '\u0006':
                            ParcelReader.readBoolean(parcel, headerInt);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, headerInt);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, fieldSize);
                return new LocationAvailability(mask2, countdown, mask1, lastTick, batches);
            }
            // * 19 - LocationRequest
            case 19: {
                int fieldSize = ParcelReader.validateObjectHeader(parcel);
                int priority = 102;
                long interval = 3600000L;
                long fastestIntervalMs = 600000L;
                long expirationTime = Long.MAX_VALUE;
                long maxWaitTime = Long.MAX_VALUE;
                int availabilityMask = Integer.MAX_VALUE;
                float smallestDisplacement = 0;
                long intervalNanos = 0L;
                boolean reportMode = false;
                long expirationCountdown = -1L;
                int countdown = 0;
                int mask = 0;
                boolean alwaysMore = false;
                WorkSource clientPackageName = new WorkSource();
                CallerIdentity deviceLocationPolicy = null;
                while (parcel.dataPosition() < fieldSize) {
                    int headerInt = parcel.readInt();
                    switch ((char) headerInt) {
                        case '\u0001':
                            priority = ParcelReader.readInt(parcel, headerInt);
                            break;
                        case '\u0002':
                            interval = ParcelReader.readLong(parcel, headerInt);
                            break;
                        case '\u0003':
                            fastestIntervalMs = ParcelReader.readLong(parcel, headerInt);
                            break;
                        case '\u0005':
                            expirationTime = ParcelReader.readLong(parcel, headerInt);
                            break;
                        case '\u0006':
                            availabilityMask = ParcelReader.readInt(parcel, headerInt);
                            break;
                        case '\u0007':
                            smallestDisplacement = ParcelReader.readFloat(parcel, headerInt);
                            break;
                        case '\b':
                            intervalNanos = ParcelReader.readLong(parcel, headerInt);
                            break;
                        case '\t':
                            reportMode = ParcelReader.readBoolean(parcel, headerInt);
                            break;
                        case '\n':
                            maxWaitTime = ParcelReader.readLong(parcel, headerInt);
                            break;
                        case '\u000b':
                            expirationCountdown = ParcelReader.readLong(parcel, headerInt);
                            break;
                        case '\f':
                            countdown = ParcelReader.readInt(parcel, headerInt);
                            break;
                        case '\r':
                            mask = ParcelReader.readInt(parcel, headerInt);
                            break;
                        case '\u000f':
                            alwaysMore = ParcelReader.readBoolean(parcel, headerInt);
                            break;
                        case '\u0010':
                            clientPackageName = (WorkSource) ParcelReader.createParcelable(parcel, headerInt, WorkSource.CREATOR);
                            break;
                        case '\u0011':
                            deviceLocationPolicy = (CallerIdentity) ParcelReader.createParcelable(parcel, headerInt, CallerIdentity.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, headerInt);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, fieldSize);
                return new LocationRequest(priority, interval, fastestIntervalMs, intervalNanos, expirationTime, maxWaitTime, availabilityMask, smallestDisplacement, reportMode, expirationCountdown, countdown, mask, alwaysMore, clientPackageName, deviceLocationPolicy);
            }
            // * 20 - LocationResult
            case 20: {
                int fieldSize = ParcelReader.validateObjectHeader(parcel);
                List<Location> locations = LocationResult.s;
                while (parcel.dataPosition() < fieldSize) {
                    int field = parcel.readInt();
                    switch ((char) field) {
                        case 1:
                            locations = ParcelReader.createTypedList(parcel, field, Location.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, field);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, fieldSize);
                return new LocationResult(locations);
            }
            // * 21 - LocationBatch
            case 21: {
                int fieldSize = ParcelReader.validateObjectHeader(parcel);
                int deliveryCountdown = 1;
                int workSourceMask = 1;
                long deliveryExpiration = -1L;
                long tickExpiration = -1L;
                while (parcel.dataPosition() < fieldSize) {
                    int field = parcel.readInt();
                    switch ((char) field) {
                        case '\u0001':
                            deliveryCountdown = ParcelReader.readInt(parcel, field);
                            break;
                        case '\u0002':
                            workSourceMask = ParcelReader.readInt(parcel, field);
                            break;
                        case '\u0003':
                            deliveryExpiration = ParcelReader.readLong(parcel, field);
                            break;
                        case '\u0004':
                            tickExpiration = ParcelReader.readLong(parcel, field);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, field);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, fieldSize);
                return new LocationBatch(deliveryCountdown, workSourceMask, deliveryExpiration, tickExpiration);
            }
            // * 22 - LocationPolicy
            case 22: {
                int fieldSize = ParcelReader.validateObjectHeader(parcel);
                WorkSource workSource = new WorkSource();
                CallerIdentity callerIdentity = null;
                int granularity = 0;
                boolean bypass = false;
                int throttle = 0;
                long maxAge = Long.MAX_VALUE;
                long duration = Long.MAX_VALUE;
                int priority = 102;
                while (parcel.dataPosition() < fieldSize) {
                    int field = parcel.readInt();
                    switch ((char) field) {
                        case '\u0001':
                            maxAge = ParcelReader.readLong(parcel, field);
                            break;
                        case '\u0002':
                            granularity = ParcelReader.readInt(parcel, field);
                            break;
                        case '\u0003':
                            priority = ParcelReader.readInt(parcel, field);
                            break;
                        case '\u0004':
                            duration = ParcelReader.readLong(parcel, field);
                            break;
                        case '\u0005':
                            bypass = ParcelReader.readBoolean(parcel, field);
                            break;
                        case '\u0006':
                            workSource = (WorkSource) ParcelReader.createParcelable(parcel, field, WorkSource.CREATOR);
                            break;
                        case '\u0007':
                            throttle = ParcelReader.readInt(parcel, field);
                            break;
                        case '\t':
                            callerIdentity = (CallerIdentity) ParcelReader.createParcelable(parcel, field, CallerIdentity.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, field);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, fieldSize);
                return new LocationPolicy(maxAge, granularity, priority, duration, bypass, throttle, workSource, callerIdentity);
            }
            // * 23 - ResolutionResult
            case 23: {
                int fieldSize = ParcelReader.validateObjectHeader(parcel);
                PendingIntent resolution = null;
                String message = null;
                Integer extra = null;
                int versionCode = 0;
                int statusCode = 0;
                while (parcel.dataPosition() < fieldSize) {
                    int field = parcel.readInt();
                    switch ((char) field) {
                        case '\u0001':
                            versionCode = ParcelReader.readInt(parcel, field);
                            break;
                        case '\u0002':
                            statusCode = ParcelReader.readInt(parcel, field);
                            break;
                        case '\u0003':
                            resolution = (PendingIntent) ParcelReader.createParcelable(parcel, field, PendingIntent.CREATOR);
                            break;
                        case '\u0004':
                            message = ParcelReader.createString(parcel, field);
                            break;
                        case '\u0005': {
                            // nullable Integer: a zero size means null
                            int size = ParcelReader.readSize(parcel, field);
                            if (size == 0) {
                                extra = null;
                                break;
                            }
                            ParcelReader.checkSize(parcel, size, 4);
                            extra = parcel.readInt();
                            break;
                        }
                        default:
                            ParcelReader.skipUnknownField(parcel, field);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, fieldSize);
                return new ResolutionResult(versionCode, statusCode, resolution, message, extra);
            }
            // * 24 - ApiFeature
            case 24: {
                int fieldSize = ParcelReader.validateObjectHeader(parcel);
                int legacyVersion = 0;
                boolean enabled = false;
                long version = -1L;
                String name = null;
                while (parcel.dataPosition() < fieldSize) {
                    int field = parcel.readInt();
                    switch ((char) field) {
                        case '\u0001':
                            name = ParcelReader.createString(parcel, field);
                            break;
                        case '\u0002':
                            legacyVersion = ParcelReader.readInt(parcel, field);
                            break;
                        case '\u0003':
                            version = ParcelReader.readLong(parcel, field);
                            break;
                        case '\u0004':
                            enabled = ParcelReader.readBoolean(parcel, field);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, field);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, fieldSize);
                return new ApiFeature(name, legacyVersion, version, enabled);
            }
            // * 25 - TimedRequest
            case 25: {
                int fieldSize = ParcelReader.validateObjectHeader(parcel);
                long timestamp = -1L;
                int type = 0;
                int count = 0;
                boolean flag = false;
                String label = null;
                while (parcel.dataPosition() < fieldSize) {
                    int field = parcel.readInt();
                    switch ((char) field) {
                        case '\u0001':
                            flag = ParcelReader.readBoolean(parcel, field);
                            break;
                        case '\u0002':
                            label = ParcelReader.createString(parcel, field);
                            break;
                        case '\u0003':
                            type = ParcelReader.readInt(parcel, field);
                            break;
                        case '\u0004':
                            count = ParcelReader.readInt(parcel, field);
                            break;
                        case '\u0005':
                            timestamp = ParcelReader.readLong(parcel, field);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, field);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, fieldSize);
                return new TimedRequest(type, count, timestamp, label, flag);
            }
            // * 26 - TimedEvent
            case 26: {
                int fieldSize = ParcelReader.validateObjectHeader(parcel);
                long endTime = 0L;
                long delta = 0L;
                int age = 0;
                while (parcel.dataPosition() < fieldSize) {
                    int headerInt = parcel.readInt();
                    switch ((char) headerInt) {
                        case '\u0001':
                            endTime = ParcelReader.readLong(parcel, headerInt);
                            break;
                        case '\u0002':
                            age = ParcelReader.readInt(parcel, headerInt);
                            break;
                        case '\u0003':
                            delta = ParcelReader.readLong(parcel, headerInt);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, headerInt);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, fieldSize);
                return new TimedEvent(endTime, age, delta);
            }
            // * 27 - EventRecord
            case 27: {
                int fieldSize = ParcelReader.validateObjectHeader(parcel);
                String deviceTag = null;
                String sourceId = null;
                ParcelValue context = null;
                String parentId = null;
                EventParcel start = null;
                long deviceTime = 0L;
                boolean cached = false;
                EventParcel joined = null;
                long joinedCount = 0L;
                EventParcel end = null;
                long endCount = 0L;
                while (parcel.dataPosition() < fieldSize) {
                    int headerInt = parcel.readInt();
                    switch ((char) headerInt) {
                        case '\u0002':
                            deviceTag = ParcelReader.createString(parcel, headerInt);
                            break;
                        case '\u0003':
                            sourceId = ParcelReader.createString(parcel, headerInt);
                            break;
                        case '\u0004':
                            context = (ParcelValue) ParcelReader.createParcelable(parcel, headerInt, ParcelValue.CREATOR);
                            break;
                        case '\u0005':
                            deviceTime = ParcelReader.readLong(parcel, headerInt);
                            break;
                        case '\u0006':
                            cached = ParcelReader.readBoolean(parcel, headerInt);
                            break;
                        case '\u0007':
                            parentId = ParcelReader.createString(parcel, headerInt);
                            break;
                        case '\b':
                            start = (EventParcel) ParcelReader.createParcelable(parcel, headerInt, EventParcel.CREATOR);
                            break;
                        case '\t':
                            joinedCount = ParcelReader.readLong(parcel, headerInt);
                            break;
                        case '\n':
                            joined = (EventParcel) ParcelReader.createParcelable(parcel, headerInt, EventParcel.CREATOR);
                            break;
                        case '\u000b':
                            endCount = ParcelReader.readLong(parcel, headerInt);
                            break;
                        case '\f':
                            end = (EventParcel) ParcelReader.createParcelable(parcel, headerInt, EventParcel.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, headerInt);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, fieldSize);
                return new EventRecord(deviceTag, sourceId, context, deviceTime, cached, parentId, start, joinedCount, joined, endCount, end);
            }
            // * 28 - BundleHolder
            case 28: {
                int fieldSize = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < fieldSize) {
                    int field = parcel.readInt();
                    switch ((char) field) {
                        case '\u0001':
                            bundle = ParcelReader.createBundle(parcel, field);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, field);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, fieldSize);
                return new BundleHolder(bundle);
            }
            // * other - SecondaryBundleHolder
            default: {
                int fieldSize = ParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < fieldSize) {
                    int field = parcel.readInt();
                    switch ((char) field) {
                        case '\u0002':
                            bundle = ParcelReader.createBundle(parcel, field);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, field);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, fieldSize);
                return new SecondaryBundleHolder(bundle);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0: return new ListenerRegistration[size];
            case 1: return new LocationRequestWrapper[size];
            case 2: return new LocationUpdateRequest[size];
            case 3: return new CallerIdentity[size];
            case 4: return new StatusResult[size];
            case 5: return new com.google.android.material.datepicker.c_2[size];
            case 6: return new com.google.android.material.datepicker.i[size];
            case 7: return new com.google.android.material.datepicker.j_2[size];
            case 8: return new com.google.android.material.datepicker.a0_2[size];
            case 9: return new h0[size];
            case 10: return new IntentParcel[size];
            case 11: return new IntentSenderParcel[size];
            case 12: return new GoogleSignInAccount[size];
            case 13: return new ImageCropParcel[size];
            case 14: return new ImageOptionsParcel[size];
            case 15: return new IntentHolder[size];
            case 16: return new BinderHolder[size];
            case 17: return new ConnectionInfo[size];
            case 18: return new LocationAvailability[size];
            case 19: return new LocationRequest[size];
            case 20: return new LocationResult[size];
            case 21: return new LocationBatch[size];
            case 22: return new LocationPolicy[size];
            case 23: return new ResolutionResult[size];
            case 24: return new ApiFeature[size];
            case 25: return new TimedRequest[size];
            case 26: return new TimedEvent[size];
            case 27: return new EventRecord[size];
            case 28: return new BundleHolder[size];
            default: return new SecondaryBundleHolder[size];
        }
    }
}
