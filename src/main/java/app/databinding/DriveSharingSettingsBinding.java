/*
 * Abstract binding for the drive-sharing settings layout. It keeps final references to eight
 * FrameLayout containers and eight SwitchCompat toggles, and a bindable DriveSharingViewModel. A
 * subclass constructor must supply every view, and setViewModel is left for that subclass to
 * implement.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.ray.settings.DriveSharingViewModel;

public abstract class DriveSharingSettingsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout arrivalAlertsContainer;

  @NonNull
  public final SwitchCompat arrivalAlertsSwitch;

  @NonNull
  public final SwitchCompat emergencySwitch;

  @NonNull
  public final FrameLayout footerContainer;

  @NonNull
  public final FrameLayout helpContainer;

  @NonNull
  public final SwitchCompat liveTrackingSwitch;

  @NonNull
  public final FrameLayout notificationsContainer;

  @NonNull
  public final SwitchCompat notificationsSwitch;

  @NonNull
  public final FrameLayout routeAlertsContainer;

  @NonNull
  public final SwitchCompat routeAlertsSwitch;

  @NonNull
  public final FrameLayout sharingContainer;

  @NonNull
  public final SwitchCompat sharingSwitch;

  @NonNull
  public final FrameLayout speedAlertsContainer;

  @NonNull
  public final SwitchCompat speedAlertsSwitch;

  @NonNull
  public final FrameLayout trustedContactsContainer;

  @NonNull
  public final SwitchCompat trustedContactsSwitch;

  /**
   * Only stored by the subclass's setViewModel; this base class never reads it.
   */
  @Bindable
  public DriveSharingViewModel mViewModel;

  /**
   * Arguments are positional, and their order differs from the field order: six containers and a
   * text view come first, then all eight switches, then the speed-alert and trusted-contact
   * containers. Swapping two arguments of the same type still compiles but wires the wrong view to
   * a field.
   */
  public DriveSharingSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout arrivalAlertsContainer, FrameLayout footerContainer, FrameLayout helpContainer,
      TextViewPlus secondaryText, FrameLayout notificationsContainer,
      FrameLayout routeAlertsContainer, FrameLayout sharingContainer,
      SwitchCompat arrivalAlertsSwitch, SwitchCompat emergencySwitch,
      SwitchCompat liveTrackingSwitch, SwitchCompat notificationsSwitch,
      SwitchCompat routeAlertsSwitch, SwitchCompat sharingSwitch, SwitchCompat speedAlertsSwitch,
      SwitchCompat trustedContactsSwitch, FrameLayout speedAlertsContainer,
      FrameLayout trustedContactsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrivalAlertsContainer = arrivalAlertsContainer;
    this.footerContainer = footerContainer;
    this.helpContainer = helpContainer;
    this.notificationsContainer = notificationsContainer;
    this.routeAlertsContainer = routeAlertsContainer;
    this.sharingContainer = sharingContainer;
    this.arrivalAlertsSwitch = arrivalAlertsSwitch;
    this.emergencySwitch = emergencySwitch;
    this.liveTrackingSwitch = liveTrackingSwitch;
    this.notificationsSwitch = notificationsSwitch;
    this.routeAlertsSwitch = routeAlertsSwitch;
    this.sharingSwitch = sharingSwitch;
    this.speedAlertsSwitch = speedAlertsSwitch;
    this.trustedContactsSwitch = trustedContactsSwitch;
    this.speedAlertsContainer = speedAlertsContainer;
    this.trustedContactsContainer = trustedContactsContainer;
  }

  /**
   * Left to the subclass, which decides how a change of model marks the binding for rebinding.
   */
  public abstract void setViewModel(@Nullable DriveSharingViewModel viewModel);
}
