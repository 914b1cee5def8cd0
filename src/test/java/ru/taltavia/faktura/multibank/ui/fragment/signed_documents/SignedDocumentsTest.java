/*
 * Robolectric tests of the document-signing screens, run against a local BankServer that the app
 * reaches through the base URL set in setup. Each test starts from a logged-in MainActivity with
 * DocumentsForSignFragment on top, drives it through clicks, and reads the result from whatever
 * fragment sits in main_container. Helpers find views by their shown text, scrolling the recycler
 * when needed, and climb to a clickable ancestor to tap them. After every step that can start a
 * request, idle() alternates main-looper time with real sleeps so that background replies get
 * posted and handled before the next assertion.
 */
package ru.taltavia.faktura.multibank.ui.fragment.signed_documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.taltavia.faktura.multibank.LoggedInTest;
import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.storage.ILoginValueInteractor;
import ru.taltavia.faktura.multibank.ui.activity.MainActivity;
import ru.taltavia.faktura.multibank.ui.fragment.signed_documents.documents_for_sign_fragment.DocumentsForSignAdapter;
import ru.taltavia.faktura.multibank.ui.fragment.signed_documents.documents_for_sign_fragment.DocumentsForSignFragment;
import ru.taltavia.faktura.multibank.ui.fragment.signed_documents.documents_for_sign_fragment.IDocumentsForSignFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.signed_documents.sign_document_fragment.ISignDocumentFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.signed_documents.sign_document_fragment.SignDocumentFragment;
import ru.taltavia.faktura.multibank.ui.fragment.signed_documents.success_sign_document_fragment.SignDocumentSuccessFragment;
import ru.taltavia.faktura.multibank.util.ActionUtilsTest;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.network.request.Request;
import ru.taltavia.faktura.server.BankServer;

/** The documents to sign: the bank's ones and the signing service's operations. */
@RunWith(RobolectricTestRunner.class)
public class SignedDocumentsTest {

  /**
   * A new server per test, started in setup and stopped afterwards; one test stops it early so
   * that a request fails.
   */
  private BankServer server;
  private MainActivity activity;

  @Before
  public void logInAndOpenTheList() throws Exception {
    // Runs before the activity is built so that file URIs, like the downloaded document's, resolve
    // to this test's folders rather than cached ones.
    ActionUtilsTest.forgetFileProviderFolders();
    server = new BankServer();
    // The value start returns is used as the port, so requests built on Request's base URL go to
    // this server.
    Request.setBaseUrl("http://127.0.0.1:" + server.start(0) + "/");
    // A static field, so it is reset here instead of keeping what an earlier test left in it.
    FakturaApp.IS_DOCUMENTS_ALREADY_LOAD = false;
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    LoggedInTest.sendLogin(activity);
    // Lets the login request finish before the login value is updated and the list is opened.
    idle();
    // What the login screen keeps of a login
    KoinJavaComponent.get(ILoginValueInteractor.class).update("demo");
    // Puts the documents list on top; the idle that follows waits for it to load.
    activity.innerClick(new DocumentsForSignFragment(), null);
    idle();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  @Test
  public void signsADocumentWithItsOptionAndTheListShowsItSigned() throws Exception {
    assertNotNull(text("Согласие на обработку персональных данных"));
    assertNotNull(text("Подписан 15.06.2026"));
    tap("Заявление на выпуск виртуальной карты");
    assertTrue(top() instanceof SignDocumentFragment);
    View sign = top().requireView().findViewById(R.id.sign_doc_button);
    // The sign button stays disabled until the document's option is ticked.
    assertFalse(sign.isEnabled());
    tap("С тарифами банка ознакомлен");
    assertTrue(sign.isEnabled());
    sign.performClick();
    idle();
    assertTrue(top() instanceof SignDocumentSuccessFragment);
    assertEquals("vcard_801.txt", this.<TextView>view(R.id.sign_doc_success_name).getText().toString());
    view(R.id.sign_doc_success_name).performClick();
    idle();
    // Tapping the file name on the success screen saves the file under this name in the app's
    // external Downloads folder.
    File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "vcard_801.txt");
    assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("Прошу выпустить"));
    view(R.id.sign_doc_success_button).performClick();
    idle();
    assertTrue(top() instanceof DocumentsForSignFragment);
    // The status is read from the row that holds this title, since other rows have their own
    // status view; only the prefix is checked because the date is not fixed.
    TextView status = (TextView) ((ViewGroup) text("Заявление на выпуск виртуальной карты").getParent())
        .findViewById(R.id.sub_title_signed);
    assertTrue(status.getText().toString(), status.getText().toString().startsWith("Подписан "));
  }

  @Test
  public void getsASignatureAndConfirmsAnOperationAfterOpeningADocument() throws Exception {
    // The operation is not listed yet; it is looked for again only after a document has been
    // opened and closed.
    assertNull(text("Привязка устройства"));
    view(R.id.constraint_get_signature).performClick();
    idle();
    // The onboarding dialog is found by this tag; pressing its button has to hide the signature
    // card.
    DialogFragment onBoarding = (DialogFragment) activity.getSupportFragmentManager()
        .findFragmentByTag("get an electronic signature_show_key");
    onBoarding.requireView().findViewById(R.id.onBoardingDialogButton).performClick();
    idle();
    assertFalse(view(R.id.card_get_signature).isShown());

    tap("Согласие на обработку персональных данных");
    // Once opened, the title is the sign screen's name view, not the list row.
    assertEquals(R.id.sign_doc_name, text("Согласие на обработку персональных данных").getId());
    top().requireView().findViewById(R.id.close_doc_view_fragment).performClick();
    idle();
    tap("Привязка устройства");
    assertEquals(R.id.sign_doc_name, text("Привязка устройства").getId());
    assertFalse(view(R.id.sign_doc_link).isShown());
    view(R.id.sign_doc_button).performClick();
    idle();
    assertTrue(top() instanceof SignDocumentSuccessFragment);
    assertEquals("Привязка устройства", this.<TextView>view(R.id.sign_doc_success_name).getText().toString());
    view(R.id.sign_doc_success_button).performClick();
    idle();
    // After confirmation the operation leaves the list and shows up as a history record, with that
    // prefix.
    assertNull(text("Привязка устройства"));
    assertNotNull(text("Подтверждено: Привязка устройства"));

    // A row that showed a document, bound again to the history record as a scrolled list reuses
    // it, keeps neither its comment nor its tap; bound to the document again, it shows its status.
    RecyclerView list = view(R.id.recycler_signed_documents);
    // Rows come in this order: operations, then history, then documents, so history is the first
    // history position and document is the first document position; for example, 1 operation and 2
    // history records give 1 and 3.
    DocumentsForSignAdapter adapter = (DocumentsForSignAdapter) list.getAdapter();
    // A single holder of view type 0 is bound to both kinds in turn, as recycling would do.
    DocumentsForSignAdapter.ViewHolder row = adapter.createViewHolder(list, 0);
    int history = adapter.getListOperations().size();
    int document = history + adapter.getListHistory().size();
    TextView comment = row.itemView.findViewById(R.id.itemDocumentComment);
    adapter.bindViewHolder(row, document);
    assertEquals("Карта Мир к текущему счёту", comment.getText().toString());
    adapter.bindViewHolder(row, history);
    assertEquals("", comment.getText().toString());
    row.itemView.performClick();
    idle();
    // Tapping the row while it shows a history record opens nothing, so the list stays on top.
    assertTrue(top() instanceof DocumentsForSignFragment);
    adapter.bindViewHolder(row, document);
    // The status view, hidden or emptied for the history record, must be shown again for the
    // document.
    assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.status_signed).getVisibility());

    tap("Согласие на обработку персональных данных");
    view(R.id.sign_doc_button).performClick();
    idle();
    // The consent can still be signed after the earlier steps, and its success screen names its
    // own file.
    assertEquals("consent_802.txt", this.<TextView>view(R.id.sign_doc_success_name).getText().toString());
  }

  @Test
  public void aDocumentChosenBeforehandOpensOnce() throws Exception {
    // A second list placed over the one that setup opened, told to open document 802 by itself.
    DocumentsForSignFragment documents = new DocumentsForSignFragment();
    documents.setDocId(802);
    activity.innerClick(documents, null);
    idle();
    assertTrue(top() instanceof SignDocumentFragment);
    activity.onBackPressed();
    idle();
    // The list delivered again leaves the user on it.
    KoinJavaComponent.get(IDocumentsForSignFragmentViewModel.class).getDocumentsForSignList();
    idle();
    assertSame(documents, top());
  }

  @Test
  public void aFailedReloadEndsTheProgressAndOffersTheNoNetworkDialog() throws Exception {
    tap("Согласие на обработку персональных данных");
    // With the server down, the reload that success() starts has to fail.
    server.stop();
    KoinJavaComponent.get(ISignDocumentFragmentViewModel.class).success();
    idle();
    assertFalse(progressShown(top().requireView()));
    String message = null;
    // Collects the text of the arguments of any dialog fragment that is showing; the check then
    // looks for the no-network message anywhere in that text.
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog().isShowing()) {
        message = String.valueOf(fragment.getArguments());
      }
    }
    assertNotNull(message);
    assertTrue(message, message.contains(activity.getString(R.string.error_no_network)));
  }

  private Fragment top() {
    return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
  }

  @SuppressWarnings("unchecked")
  private <T extends View> T view(int id) {
    return (T) top().requireView().findViewById(id);
  }

  private void tap(String label) throws InterruptedException {
    View view = text(label);
    assertNotNull(label, view);
    // Climbs to the nearest clickable ancestor, since list rows take the tap on the row and not on
    // the text.
    while (!view.isClickable()) {
      view = (View) view.getParent();
    }
    view.performClick();
    idle();
  }

  /** The shown text view of the top screen with that text, the list scrolled to it. */
  private TextView text(String label) {
    TextView found = find(top().requireView(), label);
    RecyclerView list = top().requireView().findViewById(R.id.recycler_signed_documents);
    for (int i = 0; found == null && list != null && i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      found = find(list, label);
    }
    return found;
  }

  /**
   * Depth-first search in child order, returning the first shown text view whose text equals the
   * label.
   */
  private static TextView find(View view, String label) {
    if (view instanceof TextView && view.isShown() && label.equals(((TextView) view).getText().toString())) {
      return (TextView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        TextView found = find(((ViewGroup) view).getChildAt(i), label);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * True as soon as any ProgressBar in the tree is shown.
   */
  private static boolean progressShown(View view) {
    if (view instanceof ProgressBar) {
      return view.isShown();
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (progressShown(((ViewGroup) view).getChildAt(i))) {
          return true;
        }
      }
    }
    return false;
  }

  /** Lets the requests' threads and the main looper finish. */
  private static void idle() throws InterruptedException {
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
    }
  }
}
