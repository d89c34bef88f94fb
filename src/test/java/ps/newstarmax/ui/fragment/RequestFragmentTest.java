/*
 * Tests the movie request form. Validation runs on send and reports the first missing field by
 * toast. Language and type are picked from dialog sheets, and a successful send clears the fields
 * as well as the fragment's language and type codes. pick and click find a view by its exact text
 * in the latest dialog's window, searching depth-first. The second test calls requestMovie
 * directly with partial params and reads the reply's messages from a dialog.
 */
package ps.newstarmax.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ps.newstarmax.AppTestBase;
import ps.newstarmax.R;
import ps.newstarmax.ui.activity.MainActivity;

/** The request form, its checks in order, the sheets, the POST and its errors. */
public class RequestFragmentTest extends AppTestBase {

    static void pick(String title) {
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(sheet, title);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Matches exact text only, so the trailing space in the type label passed to pick is part of
     * what is looked for. If a match's performClick returns false, the search goes on to later
     * siblings.
     */
    static boolean click(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void formChecksInOrderPicksFromSheetsAndSends() {
        MainActivity main = startApp(null);
        main.findViewById(R.id.container_request).performClick();
        ShadowLooper.idleMainLooper();
        RequestFragment form = (RequestFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View send = main.findViewById(R.id.btn_send);
        EditText name = main.findViewById(R.id.et_name_movie);
        EditText language = main.findViewById(R.id.et_language);
        EditText type = main.findViewById(R.id.et_type);

        // The checks run in the order name, language, type: each send with one field missing shows
        // only that field's toast.
        send.performClick();
        assertEquals("الرجاء إدخال اسم الفيلم أو المسلسل", ShadowToast.getTextOfLatestToast());
        name.setText("Desert Storm 2");
        send.performClick();
        assertEquals("الرجاء إختيار اللغة", ShadowToast.getTextOfLatestToast());

        language.performClick();
        // The language sheet must list its title and both choices.
        assertTrue(latestDialogTexts().containsAll(java.util.Arrays.asList(main.getString(R.string.choice_language), "عربي", "أجنبي")));
        pick("أجنبي");
        assertEquals("أجنبي", language.getText().toString());
        send.performClick();
        assertEquals("الرجاء إختيار النوع", ShadowToast.getTextOfLatestToast());

        type.performClick();
        pick("مسلسل ");
        // The picked labels are stored in the fragment as the codes "english" and "series",
        // separate from the shown text.
        assertEquals("english", form.language);
        assertEquals("series", form.type);
        send.performClick();
        waitFor(() -> "تم إرسال طلبك بنجاح".equals(ShadowToast.getTextOfLatestToast()));
        // Joining all five values into one string checks that all of them are empty at once after
        // success.
        assertEquals("", name.getText().toString() + language.getText() + type.getText() + form.language + form.type);
    }

    @Test
    public void replyErrorsShowInThePopup() {
        MainActivity main = startApp(null);
        main.findViewById(R.id.container_request).performClick();
        ShadowLooper.idleMainLooper();
        RequestFragment form = (RequestFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RequestParams params = new RequestParams();
        // Only a name is sent, so the reply's first text must name the missing language and then
        // type, one per line.
        params.put("name", "X");
        form.requestMovie(params);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        // Passing the full text list as the message shows every dialog text if the check fails.
        assertTrue(latestDialogTexts().toString(), latestDialogTexts().get(0).startsWith("The language field is required.\nThe type field is required."));
    }
}
