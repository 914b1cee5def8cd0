/*
 * Reads Module.kt as text, maps each imported simple name to its full class name, and collects the
 * type after "as" in each single definition. It checks that count, adds ApiProvider, then asks
 * Koin for each type twice, expecting an instance and the same object both times; failures are
 * gathered so one run names all of them.
 */
package ru.taltavia.faktura.multibank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import ru.taltavia.faktura.multibank.network.ApiProvider;

/** Every definition of appModule resolves to an instance of its interface, once (singles). */
@RunWith(RobolectricTestRunner.class)
public class ModuleTest {

  @Test
  public void everyDefinitionResolvesToOneInstanceOfItsType() throws Exception {
    String path = "src/main/java/ru/taltavia/faktura/multibank/Module.kt";
    // The path is tried from the working directory, then from its parent, so the test runs from
    // either the module or the project root.
    File file = new File(path).exists() ? new File(path) : new File("../" + path);
    String source = new String(Files.readAllBytes(file.toPath()), "UTF-8");
    Map<String, String> imports = new HashMap<>();
    for (Matcher m = Pattern.compile("import ([\\w.]+\\.(\\w+))").matcher(source); m.find(); ) {
      imports.put(m.group(2), m.group(1));
    }
    List<Class<?>> types = new ArrayList<>();
    // [^{}]* keeps a match inside one flat block: "single { Foo() as Bar }" yields Bar.
    for (Matcher m = Pattern.compile("single\\s*\\{[^{}]*\\bas\\s+(\\w+)\\s*}").matcher(source); m.find(); ) {
      types.add(Class.forName(imports.get(m.group(1))));
    }
    // all singles but `this@module` and ApiProvider are cast to their interface
    assertEquals(source.split("single\\s*\\{").length - 3, types.size());
    types.add(ApiProvider.class);
    List<String> failures = new ArrayList<>();
    for (Class<?> type : types) {
      // Throwable is caught so one failing type does not stop the others from being checked.
      try {
        Object first = KoinJavaComponent.get(type);
        assertTrue(type.isInstance(first));
        assertSame(first, KoinJavaComponent.get(type));
      } catch (Throwable e) {
        failures.add(type.getSimpleName() + ": " + e);
      }
    }
    assertEquals(String.join("\n", failures), 0, failures.size());
  }
}
