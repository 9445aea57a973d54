/*
 * RecyclerView adapter for the set-as options: each row inflates the set-as item layout and binds
 * one option's icon and text, and all rows share a single click listener. getItem lets that
 * listener map a clicked position back to its option.
 */
package drariro.loveringtonesfree.presentation.soundplayer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import drariro.loveringtonesfree.R;
import drariro.loveringtonesfree.model.SetSoundAsListItem;

public class SetSoundAsListAdapter extends RecyclerView.Adapter<SetSoundAsListAdapter.SetSoundSoundAsListViewHolder> {

    private List<SetSoundAsListItem> setSoundAsList;
    private View.OnClickListener listener;

    /**
     * Keeps the caller's list by reference, so getItemCount and later bindings reflect any changes
     * made to that same list.
     */
    public SetSoundAsListAdapter(List<SetSoundAsListItem> setSoundAsList, View.OnClickListener listener){
        this.setSoundAsList = setSoundAsList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SetSoundAsListAdapter.SetSoundSoundAsListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself. The
        // listener goes on the row's root view, so a tap anywhere on the row reaches it.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_view_set_as_item, viewGroup, false);
        v.setOnClickListener(listener);
        return new SetSoundAsListAdapter.SetSoundSoundAsListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SetSoundAsListAdapter.SetSoundSoundAsListViewHolder setSoundSoundAsListViewHolder, int i) {
        setSoundSoundAsListViewHolder.bindSetSoundAsItem(setSoundAsList.get(i));
    }

    @Override
    public int getItemCount() {
        return setSoundAsList.size();
    }

    public static class SetSoundSoundAsListViewHolder extends RecyclerView.ViewHolder implements ISetSoundAsListAdapter{

        @BindView(R.id.imageView_setAsItemIcon)
        ImageView setSoundAsItemIcon;

        @BindView(R.id.textView_setAsItemText)
        TextView setSoundAsItemText;

        private SetSoundSoundAsListViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class; without it,
            // bindSetSoundAsItem would act on null views.
            ButterKnife.bind(this, itemView);
        }

        private void bindSetSoundAsItem(SetSoundAsListItem setSoundAsListItem) {
            setSoundAsItemIcon.setImageResource(setSoundAsListItem.getImage());
            setSoundAsItemText.setText(setSoundAsListItem.getText());
        }
    }

    public SetSoundAsListItem getItem(int position){
        return setSoundAsList.get(position);
    }
}
