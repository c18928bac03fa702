/*
 * Tests App end to end: each test writes Cucumber-style JSON result files into a JUnit temporary
 * folder, runs App.main with the input and output folder paths, and reads the HTML pages written
 * under cucumber-html-reports. The rule gives every test fresh folders, so each can create "in"
 * and "out" again.
 */
package com.velsavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AppTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds a JSON array with one feature holding one scenario, written with single quotes and
     * then switched to double quotes, so any quote in the arguments would break the JSON.
     */
    private static String feature(String name, String scenario, String steps) {
        return ("[{'uri':'" + name + "','keyword':'Feature','name':'" + name + "','elements':[{'keyword':'Scenario',"
                + "'type':'scenario','name':'" + scenario + "','steps':[" + steps + "]}]}]").replace('\'', '"');
    }

    private static String step(String status) {
        return "{'keyword':'Given ','name':'a step','result':{'status':'" + status + "'}}";
    }

    // Runs App on two features in two files beside a subfolder and returns one page of the report.
    private String report(String page) throws Exception {
        File in = tmp.newFolder("in");
        File out = tmp.newFolder("out");
        Files.writeString(new File(in, "a.json").toPath(), feature("Billing", "Pay bill", step("failed")));
        Files.writeString(new File(in, "b.json").toPath(),
                feature("Search", "Find item", step("passed") + "," + step("skipped")));
        // The subfolder puts a directory among the input files, which App.main must get past.
        new File(in, "sub").mkdir();
        App.main(new String[] {in.getPath(), out.getPath()});
        return Files.readString(new File(out, "cucumber-html-reports/" + page).toPath());
    }

    @Test
    public void reportNamesEveryFeature() throws Exception {
        String overview = report("overview-features.html");
        assertTrue(overview.contains("Billing"));
        assertTrue(overview.contains("Search"));
    }

    @Test
    public void skippedStepDoesNotFailItsScenario() throws Exception {
        // The Billing scenario has a failed step, while Find item has one passed and one skipped
        // step, so only Pay bill is expected on the failures page.
        String failures = report("overview-failures.html");
        assertTrue(failures.contains("Pay bill"));
        assertFalse(failures.contains("Find item"));
    }

    @Test
    public void emptyFolderWritesNoReport() throws Exception {
        File out = tmp.newFolder("out");
        App.main(new String[] {tmp.newFolder("in").getPath(), out.getPath()});
        // With no input files, nothing at all may be written to the output folder.
        assertEquals(0, out.list().length);
    }
}
