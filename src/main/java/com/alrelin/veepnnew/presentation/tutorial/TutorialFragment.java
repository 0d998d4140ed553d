/*
 * Builds the tutorial screen: a pager of three page fragments with an indicator and sign-in and
 * sign-up buttons. onCreateView first lets TutorialUi build its view tree, then setupViews wires
 * the pager and listeners onto those views, then the UI's root is returned. Page changes flow from
 * the ViewPager into the indicator, so the highlighted mark follows the swiped page.
 */
package com.alrelin.veepnnew.presentation.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.base.BaseFragment;

import java.util.HashMap;

import org.jetbrains.anko.AnkoContext;

public final class TutorialFragment extends BaseFragment {

    private final TutorialUi ui = new TutorialUi();
    private TutorialPagerAdapter pagerAdapter;
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays null when the fragment has no context, so no view is returned in that case.
        View view = null;
        Context context = getContext();
        if (context != null) {
            ui.createView(AnkoContext.Companion.create(context, context, false));
            // Must follow createView, because the getters used in setupViews return views that
            // only exist once the tree is built.
            setupViews();
            view = ui.getRoot();
        }
        return view;
    }

    public final void setupViews() {
        // The child fragment manager is used because the page fragments live inside this fragment
        // rather than directly in the activity.
        pagerAdapter = new TutorialPagerAdapter(getChildFragmentManager());

        // Pages are added in display order: the index each addPage call lands at becomes its pager
        // position, so this page is position 0.
        pagerAdapter.addPage(TutorialPageFragment.factory.create(R.string.tutorial_first_title,
                R.string.tutorial_first_message,
                R.drawable.img_tutorial_1));
        pagerAdapter.addPage(TutorialPageFragment.factory.create(R.string.tutorial_second_title,
                R.string.tutorial_second_message,
                R.drawable.img_tutorial_2));
        pagerAdapter.addPage(TutorialPageFragment.factory.create(R.string.tutorial_third_title,
                R.string.tutorial_third_message,
                R.drawable.img_tutorial_3));

        ui.getSignInButton().setOnClickListener(v -> navigateTo(R.id.action_tutorialFragment_to_signIn));
        ui.getSignUpButton().setOnClickListener(v -> navigateTo(R.id.action_tutorialFragment_to_signUp));
        ui.getViewPager().setAdapter(pagerAdapter);
        ui.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator in step with the pager; for example, swiping to the third
                // page passes position 2.
                ui.getViewPagerIndicator().setSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

}
