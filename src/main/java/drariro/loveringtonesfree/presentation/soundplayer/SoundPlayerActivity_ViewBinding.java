/*
 * Binding for the sound player activity: it looks up the snackbar container and the play, set-as,
 * download and go-back buttons by id and stores them in the activity's fields, and unbind sets
 * them back to null. A second unbind throws, because the first one clears the stored target.
 */
package drariro.loveringtonesfree.presentation.soundplayer;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import drariro.loveringtonesfree.R;

public class SoundPlayerActivity_ViewBinding implements Unbinder {
  private SoundPlayerActivity target;

  @UiThread
  public SoundPlayerActivity_ViewBinding(SoundPlayerActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoundPlayerActivity_ViewBinding(SoundPlayerActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so the layout must
    // provide all five views.
    target.placeSnackBar = Utils.findRequiredViewAsType(source, R.id.placeSnackBar, "field 'placeSnackBar'", CoordinatorLayout.class);
    target.playButtonPlayer = Utils.findRequiredViewAsType(source, R.id.imageView_playButtonPlayer, "field 'playButtonPlayer'", ImageView.class);
    target.setAsButton = Utils.findRequiredViewAsType(source, R.id.imageView_setAsButton, "field 'setAsButton'", ImageView.class);
    target.downloadSoundButton = Utils.findRequiredViewAsType(source, R.id.imageView_downloadSoundButton, "field 'downloadSoundButton'", ImageView.class);
    target.goBackButton = Utils.findRequiredViewAsType(source, R.id.imageView_goBackButton, "field 'goBackButton'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SoundPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeSnackBar = null;
    target.playButtonPlayer = null;
    target.setAsButton = null;
    target.downloadSoundButton = null;
    target.goBackButton = null;
  }
}
