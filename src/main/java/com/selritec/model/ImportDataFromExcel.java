package com.selritec.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder of the local rubbish item list. The presenters search it locally and merge server
 * categories into it only once it holds the full data set (6918 items); nothing in the app
 * fills it, so it stays empty and searches go to the server.
 */
public class ImportDataFromExcel {

    /**
     * Public, static and mutable, so every screen sees the same list for the life of the process.
     */
    public static List<RubbishBean> listRubbish = new ArrayList<>();

    /**
     * Not instantiable; only the static list is used.
     */
    private ImportDataFromExcel() {
    }
}
