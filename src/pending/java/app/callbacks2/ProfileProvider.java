package app.callbacks2;

import com.ralvilio.activity.ProfileActivity;

import kotlin.jvm.functions.Function0;

/**
 * Supplies one of ProfileActivity's view-model parts. Mode 0 gives the factory, 1 the store, and any
 * other value the creation extras.
 */
public final class ProfileProvider implements Function0 {
    public final int mode;
    public final ProfileActivity obj;

    public ProfileProvider(ProfileActivity profileActivity, int i) {
        this.mode = i;
        this.obj = profileActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.obj.getDefaultViewModelProviderFactory();
            case 1:
                return this.obj.getViewModelStore();
            default:
                return this.obj.getDefaultViewModelCreationExtras();
        }
    }
}
