/*
 * Serves two suppliers in one class, chosen by kind. A kind of 0 returns Unit and does nothing,
 * while any other value returns the shared AdManager configuration.
 */
package app.ads3;

import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import vsl.template4.sdk.AdManager;

public final class SwitchSupplier implements Function0 {
    public final int kind;

    public SwitchSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Negative kinds fall to the default branch too, the same as 1.
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                {
                    int requestCode = VslTemplate4OnboardingActivity.requestCode;
                    return AdManager.INSTANCE.getConfig();
                }
        }
    }
}
