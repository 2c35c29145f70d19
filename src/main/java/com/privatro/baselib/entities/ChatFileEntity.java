/*
 * Describes a file attached to a chat by its local path and URL, with a random id for each
 * instance. Its helpers work out the icon, file name, format flag, size limit and display labels
 * from filePath, using FileType and FileUtils.
 */
package com.privatro.baselib.entities;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.aitool.model.FileType;
import com.privatro.baselib.mgr.TextUtils2;
import com.privatro.baselib.utils.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.UUID;

public class ChatFileEntity implements Serializable {
    public String fileUrl;
    public String filePath;
    public int against;
    public String chatFileEntityID;
    public boolean isCheck = false;

    /**
     * Every instance gets a fresh random UUID string, so two entities for the same path still have
     * different ids.
     */
    public ChatFileEntity() {
        chatFileEntityID = UUID.randomUUID().toString();
    }

    public int getFileIcon() {
        return FileType.getFileType(filePath).icon;
    }

    public String getFileName() {
        return FileUtils.getFileNameFromPath(filePath);
    }

    public boolean isNoFormat() {
        return FileType.getFileType(filePath) == FileType.NPFORMAT;
    }

    public boolean isFileSizeLimit() {
        // The limit is 5 * 1024 * 1024 = 5,242,880 bytes, and a file of exactly that size counts
        // as over it. File.length() returns 0 for a missing file, so a missing path counts as
        // under the limit.
        return new File(filePath).length() >= 5 * 1024 * 1024;
    }

    public String getFormattedFile() {
        String ext = FileUtils.getFileExtension(filePath);

        String fileExt = ( !TextUtils.isEmpty(ext)) ? ext.toUpperCase() : "";
        // Joins the uppercased extension with the 丨 separator, so "pdf" gives "PDF丨". With no
        // extension the result starts with the separator.
        return TextUtils2.concat(fileExt, "丨");
    }

    @SuppressLint("DefaultLocale")
    public String getFormattedFileSize() {
        String ext = FileUtils.getFileExtension(filePath);
        String fileExt = (!TextUtils.isEmpty(ext)) ? ext.toUpperCase() : "";
        long fileSize = new File(filePath).length();
        // File.length() is 0 for an empty or missing file, and log10(0) is negative infinity, so
        // the method returns early here.
        if (fileSize <= 0) return "0B";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // Picks the unit index. For example, 1,572,864 bytes gives 6.197 / 3.010 ≈ 2.06, which
        // truncates to 2 ("MB"), and 1,572,864 / 1024² = 1.5, so the result is "PDF丨1.5MB".
        // String.format uses the default locale, so the decimal mark can differ.
        int digitGroups = (int) (Math.log10(fileSize) / Math.log10(1024));
        return fileExt + "丨" +
                String.format("%.1f%s", fileSize / Math.pow(1024, digitGroups), units[digitGroups]);
    }

}
