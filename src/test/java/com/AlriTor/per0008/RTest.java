/*
 * Compiles and links the resources with aapt2, then checks that every public field of R's nested
 * classes appears in the emitted id table under its type, name and numeric value.
 */
package com.AlriTor.per0008;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;

public class RTest {
    @Test
    public void everyIdNamesItsResource() throws Exception {
        // The "&&" skips linking when compilation fails, so a failure in either step shows up as a
        // nonzero exit.
        Process aapt2 = new ProcessBuilder("sh", "-c", "aapt2 compile --dir src/main/res -o target/res.zip"
                + " && aapt2 link -I /usr/share/android-framework-res/framework-res.apk"
                + " --manifest src/main/AndroidManifest.xml -o target/app.apk --emit-ids target/ids.txt target/res.zip")
                .inheritIO().start();
        assertEquals(0, aapt2.waitFor());
        // aapt2 names UnityThemeSelector.Translucent with a dot where R's field has an underscore.
        String ids = Files.readString(Paths.get("target/ids.txt")).replace('.', '_');
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // The leading colon and trailing newline stop a name matching inside a longer one,
                // and getInt(null) reads the static value; 255 would print as 0x000000ff.
                String line = String.format(":%s/%s = 0x%08x\n", type.getSimpleName(), field.getName(), field.getInt(null));
                assertTrue(line, ids.contains(line));
            }
        }
    }
}
