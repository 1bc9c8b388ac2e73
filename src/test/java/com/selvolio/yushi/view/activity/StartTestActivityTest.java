/*
 * Checks with Robolectric that the start-test screen shows its title and that its button launches
 * the interest-test detail screen.
 */
package com.selvolio.yushi.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.selvolio.yushi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTestActivityTest {

    @Test
    public void buttonOpensInterestTestDetail() {
        // setupActivity creates, starts and resumes the activity, so its views exist before they
        // are looked up.
        StartTestActivity activity = Robolectric.setupActivity(StartTestActivity.class);
        TextView title = (TextView) activity.findViewById(R.id.view_title_bar_title_textview);
        assertEquals(activity.getString(R.string.interest_test_text), title.getText().toString());

        activity.findViewById(R.id.activity_start_test_button).performClick();

        // No activity really starts here; this reads the intent that the click recorded, and it is
        // null if nothing was launched.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InterestTestDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
