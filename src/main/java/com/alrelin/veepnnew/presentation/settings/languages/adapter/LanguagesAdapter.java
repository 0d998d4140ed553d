/*
 * Supplies a list of languages to the RecyclerView. It builds one LanguageItemUi row per holder
 * and binds the language at each position together with the current choose listener.
 */
package com.alrelin.veepnnew.presentation.settings.languages.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alrelin.veepnnew.model.Language;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.anko.AnkoContext;

public final class LanguagesAdapter extends RecyclerView.Adapter<LanguageViewHolder> {
    /**
     * The adapter's own list, so later changes to the list object passed to setLanguages do not
     * reach the adapter.
     */
    private final List<Language> languages = new ArrayList<>();
    private OnLanguageChooseListener chooseListener;

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public LanguageViewHolder createHolder(ViewGroup parent, int viewType) {
        LanguageItemUi item = new LanguageItemUi();
        Context context = parent.getContext();
        // The row is built with the parent's context; false keeps Anko from setting it as content,
        // because RecyclerView attaches the row itself.
        item.createView(AnkoContext.Companion.createReusable(context, parent.getContext(), false));
        LanguageViewHolder holder = new LanguageViewHolder(item);
        return holder;
    }

    public void bindHolder(LanguageViewHolder holder, int position) {
        // The listener is read at bind time, so a listener set later reaches only rows bound after
        // that.
        holder.bind(languages.get(position), chooseListener);
    }

    public final void setOnChooseListener(OnLanguageChooseListener onChooseListener) {
        this.chooseListener = onChooseListener;
    }

    public final void setLanguages(List<Language> newData) {
        // Replaces the whole list: three old rows and two new languages leave two rows, and
        // notifyDataSetChanged then rebinds every visible row.
        languages.clear();
        languages.addAll(newData);
        notifyDataSetChanged();
    }

    public interface OnLanguageChooseListener {
        void onLanguageChosen(Language language);
    }
}
