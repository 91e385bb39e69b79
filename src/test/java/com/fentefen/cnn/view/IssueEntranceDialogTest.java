/*
 * Checks that the case entry in IssueEntranceDialog, shown over LoginActivity, starts
 * IssueExampleActivity, dismisses the dialog and calls the callback. Each callback appends its
 * name to a StringBuilder, so a final text of exactly "confirm" proves confirm ran once and cancel
 * never ran.
 */
package com.fentefen.cnn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fentefen.cnn.Backend;
import com.fentefen.cnn.R;
import com.fentefen.cnn.activity.IssueExampleActivity;
import com.fentefen.cnn.activity.LoginActivity;
import com.fentefen.cnn.callback.DialogActionCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IssueEntranceDialogTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theCaseEntryOpensThePublishScreen() {
        LoginActivity host = Robolectric.setupActivity(LoginActivity.class);
        StringBuilder calls = new StringBuilder();
        IssueEntranceDialog dialog = new IssueEntranceDialog();
        dialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object object) {
                calls.append("confirm");
            }

            @Override
            public void onClickCancel() {
                calls.append("cancel");
            }
        });
        dialog.show(host.getSupportFragmentManager());
        // Idles the main looper so the dialog's view exists before findViewById.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getView().findViewById(R.id.tv_issue_example).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity reads the intent Robolectric recorded for the host instead of
        // launching the screen.
        assertEquals(IssueExampleActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertNull(dialog.getDialog());
        assertEquals("confirm", calls.toString());
    }
}
