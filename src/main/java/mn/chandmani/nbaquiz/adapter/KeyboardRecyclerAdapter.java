/*
 * Shows a list of strings as buttons in a RecyclerView and forwards each button tap to the owning
 * PlayActivity by list position. The adapter works directly on the list passed to its constructor.
 * As a result, insert, remove and update also change the caller's list and then notify the view of
 * the affected rows.
 */
package mn.chandmani.nbaquiz.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mn.chandmani.nbaquiz.PlayActivity;
import mn.chandmani.nbaquiz.R;

public class KeyboardRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private PlayActivity playActivity;
    private List<String> words;

    public KeyboardRecyclerAdapter(PlayActivity playActivity,
                                   List<String> words){
        this.words = words;
        this.playActivity = playActivity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext()).inflate(R.layout.row_word_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder keyHolder = (ViewHolder) holder;

        keyHolder.tvWord.setText(words.get(position));
        keyHolder.tvWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // PlayActivity receives the position captured when the row was bound, so it is
                // correct only while rows are rebound after every list change.
                playActivity.btnClickKeyboard(position);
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
     * Returns the first index whose entry is the empty-string literal by reference, or 0 when none
     * is found, so a result of 0 alone does not show that entry 0 is empty.
     */
    public int emp(){
        int index=0;
        for(int i=0;i<getItemCount();i++){
            if(words.get(i)==""){
                index=i;
                break;
            }
        }
        return index;
    }


    public void remove(int index) {
        words.remove(index);
        notifyItemRemoved(index);
        // Rebinds every row from index onward so their click listeners capture the shifted
        // positions; without it later buttons would report their old index.
        notifyItemRangeChanged(index, words.size() - index);
    }

    public void update(int index, String word){
        words.set(index, word);
        notifyItemChanged(index, words.size());
    }




    public static class ViewHolder extends RecyclerView.ViewHolder {
        Button tvWord;

        private ViewHolder(View view) {
            super(view);
            tvWord = view.findViewById(R.id.btn_word);
        }
    }
}
