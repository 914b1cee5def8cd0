/*
 * Finds every generated binding class by listing the databinding directory next to the compiled R
 * class, then calls each one's static inflate with a themed inflater and a FrameLayout parent.
 * Inflation errors are collected rather than thrown, so a single run reports every broken layout.
 * The final count then catches binding classes that appear or vanish.
 */
package ru.taltavia.faktura.multibank.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.taltavia.faktura.multibank.R;

/** Inflates and binds the layout of every binding class: a missing view or a wrong class fails. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

  @Test
  public void everyBindingInflatesAndBinds() throws Exception {
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    // The R.class resource must be a plain file on disk; File(URI) rejects a URI that points
    // inside a jar.
    File dir = new File(new File(BindingsTest.class.getClassLoader()
        .getResource("ru/taltavia/faktura/multibank/R.class").toURI()).getParentFile(), "databinding");
    List<String> failures = new ArrayList<>();
    int bound = 0;
    for (String name : dir.list()) {
      // The suffix check skips every other class file in the directory, inner classes included.
      if (!name.endsWith("Binding.class")) {
        continue;
      }
      Class<?> type = Class.forName(BindingsTest.class.getPackage().getName() + "."
          + name.substring(0, name.length() - ".class".length()));
      FrameLayout parent = new FrameLayout(inflater.getContext());
      try {
        ViewBinding binding;
        try {
          Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class,
              boolean.class);
          binding = (ViewBinding) inflate.invoke(null, inflater, parent, false);
        } catch (NoSuchMethodException merge) {
          binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
              .invoke(null, inflater, parent);
        }
        assertTrue(binding.getRoot() != null);
        bound++;
      } catch (InvocationTargetException e) {
        failures.add(type.getSimpleName() + ": " + e.getCause());
      }
    }
    assertEquals(String.join("\n", failures), 0, failures.size());
    // 82 is the number of binding classes; adding or removing a layout changes it.
    assertEquals(82, bound);
  }
}
