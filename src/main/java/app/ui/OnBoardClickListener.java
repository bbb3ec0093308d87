/*
 * One click listener for several screens, chosen by kind; owner must be the Activity or Fragment
 * each kind casts to, or the click throws ClassCastException.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.sdk.onboard.ActivityOnBoard;

/**
 * Kind 0: Get started stores shown=true in the "onboard" preferences and closes onboarding.
 * Kind 4: the FAQ toolbar's back goes up. Kind 5: Info's button opens onboarding again.
 */
public final class OnBoardClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public OnBoardClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                Activity activity = (Activity) owner;
                // apply() records shown=true in memory at once and writes it to disk in the
                // background, so it is set before the activity finishes.
                activity.getSharedPreferences("onboard", Context.MODE_PRIVATE).edit().putBoolean("shown", true).apply();
                activity.finish();
                break;
            }
            case 4:
                // Goes up from the fragment's current destination through its NavController.
                NavHostFragment.findNavController((Fragment) owner).navigateUp();
                break;
            // Every kind other than 0 and 4 lands here, not only 5; owner must be an attached
            // Fragment, since requireContext throws when it is not.
            default: {
                Fragment fragment = (Fragment) owner;
                fragment.startActivity(new Intent(fragment.requireContext(), ActivityOnBoard.class));
                break;
            }
        }
    }
}
