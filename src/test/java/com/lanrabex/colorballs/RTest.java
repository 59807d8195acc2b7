/*
 * Runs aapt to compile the app's resources and write a text symbol file, then checks that each
 * public field of every nested class of R appears in that file as an exact line.
 */
package com.lanrabex.colorballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;

public class RTest {
    @Test
    public void aaptGivesEachResourceItsIdInR() throws Exception {
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-F", "target/resources.ap_", "-J", "target", "--output-text-symbols", "target")
                .inheritIO().start();
        // Blocks until aapt exits, and fails on a nonzero exit code before target/R.txt is read.
        assertEquals(0, aapt.waitFor());
        var symbols = Files.readAllLines(Paths.get("target/R.txt"));
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // Reads the static field (hence the null instance), padding its value to eight hex
                // digits, so 16 becomes 0x00000010.
                String line = String.format("int %s %s 0x%08x", type.getSimpleName(), field.getName(), field.getInt(null));
                // Passes the expected line as the failure message, naming the entry that is
                // missing.
                assertTrue(line, symbols.contains(line));
            }
        }
    }
}
