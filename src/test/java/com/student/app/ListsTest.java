/*
 * Robolectric tests that walk the text book, question paper and reading card lists end to end.
 * Each walk chooses a class, waits for the rows, searches, opens a row in DownloadActivity and
 * views or downloads its file; a last test checks the error dialogs for failed requests. pick and
 * searchAndOpen are shared by the walks. The last test swaps Constant.BASE_URL and clears
 * RetrofitClient's cached instance, so the next request is built against the new address.
 */
package com.student.app;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import static com.student.app.Screens.launch;
import static com.student.app.Screens.next;
import static com.student.app.Screens.rows;
import static com.student.app.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /** Picks a class from ThirdActivity's or ForthActivity's list. */
    private static void pick(AppCompatActivity classes, String name) {
        // Every entry equal to the name is clicked, not only the first, so a name listed twice
        // would be opened twice.
        ListView list = Screens.list(classes);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(name)) {
                list.performItemClick(null, i, i);
            }
        }
    }

    /** Waits for the rows, searches by subject, and opens the first row that is left. */
    private static DownloadActivity searchAndOpen(AppCompatActivity screen, String query, String subject) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Waiting for an adapter waits for the list to be filled before rows are counted.
        until(() -> list.getAdapter() != null);
        int all = rows(list);
        // At least two rows are needed so that a matching search can leave fewer than all of them.
        assertTrue(all > 1);
        SearchView search = (SearchView) shadowOf(screen).getOptionsMenu().findItem(R.id.menu_search).getActionView();
        // Searching, clearing and searching again checks that an empty query brings every row back
        // and that the filter still works on the second pass.
        search.setQuery(query, false);
        until(() -> rows(list) < all);
        search.setQuery("", false);
        until(() -> rows(list) == all);
        search.setQuery(query, false);
        until(() -> rows(list) < all);
        TextView title = list.getChildAt(0).findViewById(R.id.userTitle);
        // After filtering, row 0 must be the searched subject; for example "engl" must leave a row
        // titled "Subject : ENGLISH", which shows the match ignores case.
        assertEquals("Subject : " + subject, title.getText().toString());
        list.getChildAt(0).performClick();
        return launch(next(DownloadActivity.class));
    }

    private static String text(DownloadActivity download, int id) {
        return ((TextView) download.findViewById(id)).getText().toString();
    }

    @Test
    public void aClassTextBooksAreListedSearchedViewedAndDownloaded() {
        launch(MainActivity.class).findViewById(R.id.layout_textbooks).performClick();
        pick(launch(next(ThirdActivity.class)), "5");
        Intent books = next(TextbookActivity.class);
        assertEquals("5", books.getStringExtra("key_url"));
        DownloadActivity download = searchAndOpen(launch(books), "engl", "ENGLISH");
        assertEquals("TEXT BOOKS", text(download, R.id.txt_heading));
        assertEquals("5", text(download, R.id.text_class));
        assertEquals("English", text(download, R.id.text_medium));
        String url = download.getIntent().getStringExtra("url");
        // startsWith lets the address carry more after the document path.
        assertTrue(url.startsWith("https://school.example/files/document.pdf"));

        download.findViewById(R.id.view_button).performClick();
        PdfActivity viewer = launch(next(PdfActivity.class));
        assertEquals(url, viewer.getIntent().getStringExtra("key_url"));
        WebView page = viewer.findViewById(R.id.webview);
        // The viewer must load the encoded file address inside the document viewer address that
        // PdfActivity.pageUrl builds.
        assertEquals("https://docs.google.com/viewer?embedded=true&url=" + Uri.encode(url), shadowOf(page).getLastLoadedUrl());
        download.findViewById(R.id.download_button).performClick();
        DownloadManager manager = (DownloadManager) download.getSystemService(Context.DOWNLOAD_SERVICE);
        // The first request queued with DownloadManager must be for this same address.
        assertEquals(url, shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
        next(DownloadMsg.class);
    }

    @Test
    public void aTermQuestionPapersAreListedWithTheirYear() {
        launch(TermActivity.class).findViewById(R.id.btn_second).performClick();
        Intent classes = next(ForthActivity.class);
        assertEquals("second", classes.getStringExtra("key_url"));
        pick(launch(classes), "7");
        Intent papers = next(QuestionActivity.class);
        assertEquals("7", papers.getStringExtra("key_url"));
        assertEquals("second", papers.getStringExtra("key_term"));
        QuestionActivity questions = launch(papers);
        RecyclerView list = questions.findViewById(R.id.recycler_view);
        until(() -> list.getAdapter() != null);
        // rows is called only to wait for the rows; its count is not used.
        rows(list);
        assertEquals("Year: 2020", ((TextView) list.getChildAt(0).findViewById(R.id.year)).getText().toString());

        DownloadActivity download = searchAndOpen(questions, "ENG", "ENGLISH");
        assertEquals("QUESTION PAPERS", text(download, R.id.txt_heading));
        // Question papers must hide the download button, leaving only viewing.
        assertEquals(View.GONE, download.findViewById(R.id.download_button).getVisibility());
    }

    @Test
    public void withoutATermTheQuestionPapersAskForOne() {
        // Launched with no "key_url", the class list must start the term choice and finish itself.
        ForthActivity classes = launch(ForthActivity.class);
        next(TermActivity.class);
        assertTrue(classes.isFinishing());
    }

    @Test
    public void aClassReadingCardsAreListedAndOpened() {
        launch(FifthActivity.class).findViewById(R.id.layout_class_3).performClick();
        Intent cards = next(CardActivity.class);
        assertEquals("3", cards.getStringExtra("key_url"));
        DownloadActivity download = searchAndOpen(launch(cards), "poem", "POEM");
        assertEquals("READING CARD", text(download, R.id.txt_heading));
        assertEquals("3", text(download, R.id.text_class));
    }

    /**
     * Each of the two failures is tried on all three list screens. The dialog title differs for
     * the question list, and the message must contain the unreachable host name or the HTTP
     * status.
     */
    @Test
    public void aFailedRequestShowsItsMessage() throws Exception {
        // Reflection reaches the cached Retrofit instance so it can be cleared; otherwise
        // getClient would keep returning one built for the first base address.
        Field client = RetrofitClient.class.getDeclaredField("retrofit");
        client.setAccessible(true);
        String server = Constant.BASE_URL;
        // A server that can't be reached, and one that answers 404 Not Found
        String[][] failures = {{"https://server-down.example/", "server-down.example"}, {server + "moved/", "HTTP 404"}};
        try {
            for (String[] failure : failures) {
                Constant.BASE_URL = failure[0];
                client.set(null, null);
                for (Class<? extends AppCompatActivity> screen : new Class[]{TextbookActivity.class, QuestionActivity.class, CardActivity.class}) {
                    // Both extras are set so that one intent suits every screen, each reading the
                    // extras it uses.
                    Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                            .putExtra("key_url", "5").putExtra("key_term", "first");
                    AppCompatActivity list = launch(intent);
                    // A progress dialog can be the latest one while the request runs, so the wait
                    // passes over it until the error dialog follows.
                    until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                            && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
                    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                    assertTrue(dialog.isShowing());
                    assertEquals(screen == QuestionActivity.class ? "Error" : "Hata", shadowOf(dialog).getTitle().toString());
                    assertTrue(shadowOf(dialog).getMessage().toString().contains(failure[1]));
                    // With no list, a search has nothing to filter
                    ((SearchView) shadowOf(list).getOptionsMenu().findItem(R.id.menu_search).getActionView()).setQuery("eng", false);
                    // Clearing the recorded dialogs keeps the next screen's wait from seeing this
                    // screen's dialog.
                    ShadowAlertDialog.reset();
                }
            }
        } finally {
            // The finally block restores the real address and clears the cache again, so later
            // tests use the real server even after a failed assertion.
            Constant.BASE_URL = server;
            client.set(null, null);
        }
    }
}
