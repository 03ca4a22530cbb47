/* Stand-in for the Baidu OCR SDK's GeneralBasicParams (com.baidu.ocr.sdk.model), which no
 * registry serves: the request parameters, here only the image file. */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class GeneralBasicParams {

    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }
}
