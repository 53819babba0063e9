/*
 * Shows the privacy policy and user agreement as two tabs over a ViewPager2 whose pages come from
 * PageAdapter. With the show_button extra set, it becomes a consent screen: a prompt, a separator
 * line and Agree/Disagree buttons appear, the Up arrow is not enabled, and back presses are
 * ignored. In that mode one of the two buttons is the only way out, returning RESULT_OK or
 * RESULT_CANCELED. Without the extra it is a plain viewer that closes through Up or back.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.privacy.PageAdapter;

import java.util.ArrayList;
import java.util.List;

public class PrivacyPolicyActivity extends AppCompatActivity {

    /**
     * Read once in onCreate from show_button, default false; it decides both which views are shown
     * and whether back is swallowed.
     */
    private boolean mShowButton = false;
    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mShowButton = intent.getBooleanExtra("show_button", false);

        setContentView(R.layout.activity_privacy_policy);

        setTitle(R.string.privacy_policy_user_agreement);

        // Up is only offered in viewer mode, because in consent mode onBackPressed does nothing.
        if (!mShowButton) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Drawable upArrow = AppCompatResources.getDrawable(this, R.drawable.ic_goback);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        TextView textviewPrompt = findViewById(R.id.textview_privacy_policy_prompt);
        LinearLayout linearLayoutButtons = findViewById(R.id.linearlayout_buttons);
        View promptLine = findViewById(R.id.line_privacy_policy_prompt);


        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager2 viewPager = findViewById(R.id.view_pager);
        PageAdapter pageAdapter = new PageAdapter(this);
        viewPager.setAdapter(pageAdapter);
        // Swiping is disabled, so pages change only when a tab is selected through the mediator.
        viewPager.setUserInputEnabled(false);
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.privacy_policy));
        tabTitles.add(getString(R.string.user_agreement));
        // Tab titles are looked up by page position: position 0 gets the privacy policy title and
        // 1 the user agreement title, so the list needs an entry for every page the adapter
        // reports.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(tabTitles.get(position)));
        tabLayoutMediator.attach();

        // All three consent views follow the same flag; GONE rather than INVISIBLE lets the rest
        // of the layout take their space.
        textviewPrompt.setVisibility(mShowButton ? TextView.VISIBLE : TextView.GONE);
        linearLayoutButtons.setVisibility(mShowButton ? LinearLayout.VISIBLE : LinearLayout.GONE);
        promptLine.setVisibility(mShowButton ? View.VISIBLE : View.GONE);

        Button buttonDisagree = findViewById(R.id.button_disagree);
        Button buttonAgree = findViewById(R.id.button_agree);

        // Listeners are attached in both modes; in viewer mode the buttons' container is GONE, so
        // they cannot be tapped.
        buttonDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Disagree returns RESULT_CANCELED and agree returns RESULT_OK, each with an empty
                // intent, so the caller tells the choice apart by result code alone.
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });

        buttonAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        long dateClickListItemCur = System.currentTimeMillis();
        if (dateClickListItemCur - mDateClickListItem < 1000) {
            return false;
        } else {
            mDateClickListItem = dateClickListItemCur;
        }

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // In consent mode the back press is swallowed entirely, and with Up not shown the two
        // buttons are the only exits.
        if (!mShowButton) {
            super.onBackPressed();
        }
    }
}
