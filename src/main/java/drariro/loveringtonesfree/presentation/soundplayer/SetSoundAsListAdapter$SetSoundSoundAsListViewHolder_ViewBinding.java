/*
 * Binding for the set-as list's view holder: the constructor looks up the icon ImageView and the
 * text TextView by id in the item view and stores them in the holder's fields, and unbind clears
 * them again.
 */
package drariro.loveringtonesfree.presentation.soundplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import drariro.loveringtonesfree.R;

public class SetSoundAsListAdapter$SetSoundSoundAsListViewHolder_ViewBinding implements Unbinder {
  private SetSoundAsListAdapter.SetSoundSoundAsListViewHolder target;

  @UiThread
  public SetSoundAsListAdapter$SetSoundSoundAsListViewHolder_ViewBinding(SetSoundAsListAdapter.SetSoundSoundAsListViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the item
    // layout must contain both views.
    target.setSoundAsItemIcon = Utils.findRequiredViewAsType(source, R.id.imageView_setAsItemIcon, "field 'setSoundAsItemIcon'", ImageView.class);
    target.setSoundAsItemText = Utils.findRequiredViewAsType(source, R.id.textView_setAsItemText, "field 'setSoundAsItemText'", TextView.class);
  }

  /**
   * Clearing target first makes a second unbind throw instead of silently nulling fields again.
   */
  @CallSuper
  @Override
  public void unbind() {
    SetSoundAsListAdapter.SetSoundSoundAsListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setSoundAsItemIcon = null;
    target.setSoundAsItemText = null;
  }
}
