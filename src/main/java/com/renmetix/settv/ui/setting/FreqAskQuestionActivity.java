/*
 * Shows a frequently-asked-questions screen as a vertical list built from six fixed question
 * items, each holding one answer item as its only child. onCreate calls super, sets the title,
 * then builds the list and hands it to FreqAskQuestionAdapter together with the RecyclerView.
 * configRecyclerView reads recyclerView, so it must run only after the generated binding has
 * assigned that field.
 */
package com.renmetix.settv.ui.setting;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renmetix.settv.R;
import com.renmetix.settv.ui.basic.BaseActivity;
import com.renmetix.settv.ui.setting.adapter.FreqAskQuestionAdapter;

import java.util.LinkedList;

public class FreqAskQuestionActivity extends BaseActivity {
    /**
     * Assigned by FreqAskQuestionActivity_ViewBinding and cleared to null on unbind, so it is
     * usable only while bound.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds only the top-level question items; each answer lives in its question's
     * invisibleChildren, not in this list.
     */
    private LinkedList<FreqAskQuestionItem> questionItemList;
    private FreqAskQuestionAdapter freqAskQuestionAdapter;

    // Item type 0 is a question, type 1 is its answer
    protected void configRecyclerView() {
        questionItemList = new LinkedList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        FreqAskQuestionItem questionItem1 = new FreqAskQuestionItem(0, "Question1");
        // The answer goes into the question's child list rather than into questionItemList, so the
        // list given to the adapter starts with six question rows and no answer rows.
        questionItem1.getInvisibleChildren().add(new FreqAskQuestionItem(1, "Answer1"));
        questionItemList.add(questionItem1);

        FreqAskQuestionItem questionItem2 = new FreqAskQuestionItem(0, "Question2");
        questionItem2.getInvisibleChildren().add(new FreqAskQuestionItem(1, "Answer2"));
        questionItemList.add(questionItem2);

        FreqAskQuestionItem questionItem3 = new FreqAskQuestionItem(0, "Question3");
        questionItem3.getInvisibleChildren().add(new FreqAskQuestionItem(1, "Answer3"));
        questionItemList.add(questionItem3);

        FreqAskQuestionItem questionItem4 = new FreqAskQuestionItem(0, "Question4");
        questionItem4.getInvisibleChildren().add(new FreqAskQuestionItem(1, "Answer4"));
        questionItemList.add(questionItem4);

        FreqAskQuestionItem questionItem5 = new FreqAskQuestionItem(0, "Question5");
        questionItem5.getInvisibleChildren().add(new FreqAskQuestionItem(1, "Answer5"));
        questionItemList.add(questionItem5);

        FreqAskQuestionItem questionItem6 = new FreqAskQuestionItem(0, "Question6");
        questionItem6.getInvisibleChildren().add(new FreqAskQuestionItem(1, "Answer6"));
        questionItemList.add(questionItem6);

        // The adapter also receives the RecyclerView and this same list instance, so changes the
        // adapter makes to the list are the rows the view shows.
        freqAskQuestionAdapter = new FreqAskQuestionAdapter(this, recyclerView, questionItemList);
        recyclerView.setAdapter(freqAskQuestionAdapter);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false reports every menu click as not handled here.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.frequently_asked_questions));
        // Runs after super.onCreate, so it relies on whatever the base class sets up there, and it
        // fills the list once per activity creation.
        configRecyclerView();
    }

    /**
     * Intentionally empty; all content is built in configRecyclerView.
     */
    @Override
    protected void initContent() {

    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_asked_question;
    }
}
