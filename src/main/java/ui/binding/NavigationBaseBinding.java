/*
 * Abstract holder for an app bar, a bottom navigation view and a custom toolbar in public final
 * fields. The constructor passes BindingBase the root view, a zero count and null, then stores the
 * three views in argument order.
 */
package ui.binding;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gardalio.headshot.ui.views.CustomToolbar;

import binding.BindingBase;

public abstract class NavigationBaseBinding extends BindingBase {
  public final AppBarLayout appBar;
  public final BottomNavigationView navigation;
  public final CustomToolbar toolbar;

  public NavigationBaseBinding(
      View root,
      AppBarLayout appBar,
      BottomNavigationView navigation,
      CustomToolbar toolbar) {
    super(
        root,
        0,
        null
    );
    this.appBar = appBar;
    this.navigation = navigation;
    this.toolbar = toolbar;
  }
}
