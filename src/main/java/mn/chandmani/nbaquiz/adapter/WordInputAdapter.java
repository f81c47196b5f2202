/*
 * Displays the answer cells in a RecyclerView and turns taps on them into calls back into
 * PlayActivity, whose public flags decide how each tap is handled. A single-space entry stays as
 * an invisible placeholder cell, while an empty string marks a cleared slot. Like the keyboard
 * adapter, it edits the list it was given in place and notifies the view of each change.
 */
package mn.chandmani.nbaquiz.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mn.chandmani.nbaquiz.PlayActivity;
import mn.chandmani.nbaquiz.R;

public class WordInputAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int level;
    private PlayActivity playActivity;
    private List<String> words;

    public WordInputAdapter(PlayActivity playActivity, List<String> words, int level) {
        this.words = words;
        this.playActivity = playActivity;
        this.level = level;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext()).inflate(R.layout.row_word_correct, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final String word = words.get(position);
        ViewHolder wordHolder = (ViewHolder) holder;
        wordHolder.tvWord.setText(word);




        // INVISIBLE rather than GONE keeps the cell's space, so a space entry still occupies its
        // slot in the layout.
        if (word.equals(" ")) {
            wordHolder.tvWord.setVisibility(View.INVISIBLE);
        } else {
            wordHolder.tvWord.setVisibility(View.VISIBLE);

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With tipsCheck set, tapping a filled cell reports it through clickCorrent and
                // blanks it; taps on empty cells do nothing.
                if(playActivity.tipsCheck){
                    if (!word.equals("")) {
                        playActivity.clickCorrent(position);
                        update(position,"");
                    }
                }else {
                    // Otherwise a pending tip is spent on the first cell tapped: its position is
                    // stored in tipsCheckInt and the flag is cleared, so only one tap uses it.
                    if (playActivity.tipsCheckboolean){
                        playActivity.usegSongohTips(position);
                        playActivity.tipsCheckInt = position;
                        playActivity.tipsCheckboolean = false;
                    }else {
                        // After that, the stored tip cell ignores taps, while every other filled
                        // cell clears as usual.
                        if(playActivity.tipsCheckInt!=position){
                            if (!word.equals("")) {
                                playActivity.clickCorrent(position);
                                update(position,"");
                            }
                        }
                    }
                }



            }
        });
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    public void insert(String word) {
        words.add(word);
        notifyItemInserted(words.size() - 1);
    }


    /**
     * Returns -1 when no cell holds an empty string.
     */
    public int getEmptyIndex() {
        for (int i = 0; i < getItemCount(); i++) {

            if (words.get(i).equals("")) {
                return i;
            }
        }
        return -1;
    }

    public void remove(int index) {
        words.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, words.size() - index);
    }

    public void update(int index, String word) {
        words.set(index, word);
        notifyItemChanged(index, words.size());
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvWord;
        private ViewHolder(View view) {
            super(view);
            tvWord = view.findViewById(R.id.word);
        }
    }
}
