/*
 * Builds an HTML Cucumber report from the JSON result files found directly inside a given folder.
 * The first command-line argument is that folder and the second is the output directory, and both
 * must be given. The files are collected without recursion or extension filtering, then passed
 * with a fixed configuration to the report builder, which writes the report.
 */
package com.velsavan;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.masterthought.cucumber.Configuration;
import net.masterthought.cucumber.ReportBuilder;
import net.masterthought.cucumber.json.support.Status;
import net.masterthought.cucumber.presentation.PresentationMode;

public class App {

    public static void main(String[] args) {

        String jsonFilesPath = args[0];
        String destinationPath = args[1];
        System.out.println("jsonFilesPath:" + jsonFilesPath);
        System.out.println("destinationPath:" + destinationPath);

        File reportOutputDirectory = new File(destinationPath);
        List<String> jsonFiles = new ArrayList<String>();

        File folder = new File(jsonFilesPath);
        File[] listOfFiles = folder.listFiles();
        System.out.println("listOfFiles:" + Arrays.toString(listOfFiles));
        // listFiles returns null when the path is not a readable directory, so that case and an
        // empty folder both end with a message and no report.
        if (listOfFiles == null || listOfFiles.length == 0) {
            System.out.println("There is no report found on the path provided: " + jsonFilesPath);
        } else {
            for (File listOfFile : listOfFiles) {
                // Subdirectories are skipped, and every other file is passed on whether or not it
                // is JSON.
                if (listOfFile.isFile()) {
                    jsonFiles.add(listOfFile.getPath());
                }
            }

            System.out.println(jsonFiles);

            // The build number and classifications are fixed values, so every report shows the
            // same ones whatever the run.
            String buildNumber = "1";
            Configuration configuration = new Configuration(reportOutputDirectory, "cucumber_report_generator");
            // optional configuration
            configuration.addPresentationModes(PresentationMode.RUN_WITH_JENKINS);
            // do not make scenario failed when step has status SKIPPED
            configuration.setNotFailingStatuses(Collections.singleton(Status.SKIPPED));
            configuration.setBuildNumber(buildNumber);
            // additional metadata presented on main page
            configuration.addClassifications("Platform", "Windows");
            configuration.addClassifications("Browser", "Firefox");
            configuration.addClassifications("Branch", "release/1.0");
            configuration.addPresentationModes(PresentationMode.PARALLEL_TESTING);

            // ready to run it
            ReportBuilder reportBuilder = new ReportBuilder(jsonFiles, configuration);
            reportBuilder.generateReports();
        }

    }
}
