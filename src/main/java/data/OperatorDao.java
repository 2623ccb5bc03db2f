package data;

import android.database.Cursor;

import app.database.EntityAdapters;
import app.menu.ServiceItem;

import java.util.ArrayList;

/**
 * Reads the operators and payment modes that the home screen stored in the app database
 * (GetServiceList, GetPaymentMode) for the recharge and top-up screens.
 */
public final class OperatorDao {
    public final EntityAdapters dao;

    public OperatorDao(EntityAdapters dao) {
        this.dao = dao;
    }

    /** The operators of one service type (a SERVICETYPE of GetServiceList), in name order. */
    public ArrayList<ServiceItem> getOperators(String serviceType) {
        ArrayList<ServiceItem> operators = new ArrayList<>();
        try (Cursor cursor = dao.database.query("SELECT * FROM operators WHERE serviceType = ? ORDER BY serviceName", new Object[]{serviceType})) {
            while (cursor.moveToNext()) {
                ServiceItem item = new ServiceItem();
                item.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                item.serviceID = cursor.getString(cursor.getColumnIndexOrThrow("serviceID"));
                item.serviceName = cursor.getString(cursor.getColumnIndexOrThrow("serviceName"));
                item.smsCode = cursor.getString(cursor.getColumnIndexOrThrow("smsCode"));
                item.serviceType = cursor.getString(cursor.getColumnIndexOrThrow("serviceType"));
                item.serviceMode = cursor.getString(cursor.getColumnIndexOrThrow("serviceMode"));
                item.oprID = cursor.getString(cursor.getColumnIndexOrThrow("oprID"));
                item.plansLink = cursor.getString(cursor.getColumnIndexOrThrow("plansLink"));
                item.ubTag = cursor.getString(cursor.getColumnIndexOrThrow("ubTag"));
                item.oprImage = cursor.getString(cursor.getColumnIndexOrThrow("oprImage"));
                operators.add(item.syncNames());
            }
        }
        return operators;
    }

    /** The payment modes as two index-aligned lists: names first, ids second. */
    public ArrayList<ArrayList<String>> getPaymentModes() {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        try (Cursor cursor = dao.database.query("SELECT id, name FROM PaymentMode ORDER BY pID", new Object[0])) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
                names.add(cursor.getString(1));
            }
        }
        ArrayList<ArrayList<String>> result = new ArrayList<>();
        result.add(names);
        result.add(ids);
        return result;
    }

    /**
     * The stored state names (GetStateList), in name order, handed to callback on the activity's
     * UI thread once read.
     */
    public void observeStateList(android.app.Activity activity, kotlin.jvm.functions.Function1<String[], kotlin.Unit> callback) {
        new Thread(() -> {
            ArrayList<String> names = new ArrayList<>();
            try (Cursor cursor = dao.database.query("SELECT `name` FROM `StateModel` ORDER BY `name`", new Object[0])) {
                while (cursor.moveToNext()) {
                    names.add(cursor.getString(0));
                }
            }
            String[] states = names.toArray(new String[0]);
            activity.runOnUiThread(() -> callback.invoke(states));
        }).start();
    }
}
