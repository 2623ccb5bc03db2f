/*
 * Bundles four EntityInsertAdapter instances, codes 0 to 3 for operators, PaymentMode, MemberModel
 * and StateModel, with the b0_2 passed in; each code picks its table and entity class.
 */
package app.database;

import app.core.b0_2;

public final class EntityAdapters {

    public final b0_2 database;

    public final EntityInsertAdapter operatorAdapter;

    public final EntityInsertAdapter paymentModeAdapter;

    public final EntityInsertAdapter memberAdapter;

    public final EntityInsertAdapter stateAdapter;

    public EntityAdapters(b0_2 database) {
        this.database = database;
        this.operatorAdapter = new EntityInsertAdapter(0);
        this.paymentModeAdapter = new EntityInsertAdapter(1);
        this.memberAdapter = new EntityInsertAdapter(2);
        this.stateAdapter = new EntityInsertAdapter(3);
    }

}
