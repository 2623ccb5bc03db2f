/*
 * Supplies one of three lists from an AllMenuActivity when invoked: mode 0 returns getItems, mode
 * 1 getFilteredItems, and any other mode getAllItems. Each call reads the activity afresh.
 */
package app.callbacks2;

import com.ralvilio.activity.AllMenuActivity;

import kotlin.jvm.functions.Function0;

public final class AllMenuProvider implements Function0 {
    public final int mode;
    public final AllMenuActivity obj;

    public AllMenuProvider(AllMenuActivity allMenuActivity, int i) {
        this.mode = i;
        this.obj = allMenuActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.obj.getItems();
            case 1:
                return this.obj.getFilteredItems();
            default:
                return this.obj.getAllItems();
        }
    }
}
