package com.renmetix.settv.ui.setting.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetix.settv.R;
import com.renmetix.settv.ui.setting.FreqAskQuestionItem;
import com.renmetix.settv.ui.setting.ViewHolder.FreqAskQuestionViewHolder;

import java.util.LinkedList;

/**
 * The FAQ rows: a question (type 0) opens and closes its answers (type 1, its invisible children)
 * below it, turning its toggle icon.
 */
public class FreqAskQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final LinkedList<FreqAskQuestionItem> items;

    public FreqAskQuestionAdapter(Activity activity, RecyclerView recyclerView, LinkedList<FreqAskQuestionItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == 0) {
            return new FreqAskQuestionViewHolder(inflater.inflate(R.layout.item_faq_question, parent, false));
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_faq_answer, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FreqAskQuestionItem item = items.get(position);
        if (!(holder instanceof FreqAskQuestionViewHolder)) {
            ((TextView) holder.itemView).setText(item.getContent());
            return;
        }
        FreqAskQuestionViewHolder question = (FreqAskQuestionViewHolder) holder;
        question.questionTxtView.setText(item.getContent());
        question.itemView.setOnClickListener(v -> {
            int at = items.indexOf(item);
            int answers = item.getInvisibleChildren().size();
            if (item.isExpand()) {
                for (int i = 0; i < answers; i++) {
                    items.remove(at + 1);
                }
                notifyItemRangeRemoved(at + 1, answers);
                question.rotationExpandIcon(180, 0);
            } else {
                items.addAll(at + 1, item.getInvisibleChildren());
                notifyItemRangeInserted(at + 1, answers);
                question.rotationExpandIcon(0, 180);
            }
            item.setExpand(!item.isExpand());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
