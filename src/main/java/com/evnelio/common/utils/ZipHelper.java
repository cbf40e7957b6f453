package com.evnelio.common.utils;

import net.lingala.zip4j.ZipFile;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Packs files and whole directories into one zip archive.
 */
public class ZipHelper {

    public boolean zip(File[] files, String zipFilePath) {
        return zip(Arrays.asList(files), zipFilePath);
    }

    /**
     * A directory is added with its whole tree, under its own name. Returns false if any entry
     * could not be added.
     */
    public boolean zip(List<File> files, String zipFilePath) {
        ZipFile zipFile = new ZipFile(zipFilePath);
        try {
            for (File file : files) {
                if (file.isDirectory()) {
                    zipFile.addFolder(file);
                } else {
                    zipFile.addFile(file);
                }
            }
            return true;
        } catch (IOException e) {
            D.m("ZipHelper zip failed: " + e.getMessage());
            return false;
        } finally {
            try {
                zipFile.close();
            } catch (IOException e) {
                D.m("ZipHelper close failed: " + e.getMessage());
            }
        }
    }
}
