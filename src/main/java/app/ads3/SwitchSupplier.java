package app.ads3;

import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity;

import sb.B_2;

public final class SwitchSupplier implements Fb.a_2 {
    public final int kind;

    public SwitchSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 yields the unit value; any other kind returns the shared ad manager's current
        // config.
        switch (kind) {
            case 0:
                return B_2.a;
            default:
                {
                    int requestCode = VslTemplate4OnboardingActivity.requestCode;
                    return startup.AdManager.shared.getState().config;
                }
        }
    }
}
