package com.privatro.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.privatro.baselib.R;

import app.camera.CameraCharacteristicsReader;
import cameraimpl.CameraQuirkList;
import download.FileDownloadHandler;
import quirks.BackLensModelQuirk;
import quirks.Camera2LegacyQuirk;
import quirks.DeviceModelQuirk;
import quirks.FrontCameraQuirk;
import quirks.HardwareLevelQuirk;
import quirks.HardwareLevelQuirk2;
import quirks.HardwareLevelQuirk3;
import quirks.HardwareLevelQuirk4;
import quirks.LensFacingQuirk;
import quirks.LowercaseModelQuirk;
import quirks.ModelLensQuirk;
import quirks.ModelPrefixQuirk;
import quirks.MotorolaMotoG3Quirk;
import quirks.SamsungLegacyQuirk;
import request.HttpRequest;
import response.HttpResponse;
import transfer.HttpRequestException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Timer;

public final class ToastUtils implements FileDownloadHandler {
    
    /**
     * Two nulls count as equal and a null first argument never throws; a non-null first argument
     * against a null second gives false.
     */
    public static boolean equalsNullSafe(String obj1, String obj2) {
        if (obj1 == null) {
            return obj2 == null;
        }
        return obj1.equals(obj2);
    }
    
    /**
     * Builds the quirks for one camera from its characteristics and the Build fields. Quirks are
     * added in this fixed order, which the returned list keeps.
     */
    public static CameraQuirkList buildCameraQuirks(CameraCharacteristicsReader reader) {
        ArrayList quirks = new ArrayList();
        // Hardware-level checks pass only when the level is reported and equals 2, the camera2
        // LEGACY level; a missing level adds nothing.
        Integer hardwareLevel = reader.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        if (hardwareLevel != null && hardwareLevel == 2) {
            quirks.add(new Camera2LegacyQuirk(reader));
        }
        Integer hardwareLevel2 = reader.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        if (hardwareLevel2 != null) {
            hardwareLevel2.intValue();
        }
        // Case is converted with Locale.US so matching does not change with the device language.
        // Each set must store entries in the same case as its lookup: lower for DEVICES, upper for
        // MODELS here.
        if (DeviceModelQuirk.DEVICES.contains(Build.DEVICE.toLowerCase(Locale.US))) {
            quirks.add(new DeviceModelQuirk());
        }
        Integer hardwareLevel3 = reader.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        if (hardwareLevel3 != null && hardwareLevel3 == 2) {
            quirks.add(new HardwareLevelQuirk(reader));
        }
        // LENS_FACING is unboxed for the comparison, so every facing check needs the key to be
        // present. In camera2, 0 is front-facing and 1 is back-facing.
        if (LensFacingQuirk.MODELS.contains(Build.MODEL.toUpperCase(Locale.US)) && reader.get(CameraCharacteristics.LENS_FACING) == 1) {
            quirks.add(new LensFacingQuirk());
        }
        if (FrontCameraQuirk.MODELS.contains(Build.MODEL.toUpperCase(Locale.US)) && reader.get(CameraCharacteristics.LENS_FACING) == 1) {
            quirks.add(new FrontCameraQuirk());
        }
        // Three brand and model pairs share this one quirk, and both parts are compared ignoring
        // case.
        if (("motorola".equalsIgnoreCase(Build.BRAND) && "MotoG3".equalsIgnoreCase(Build.MODEL)) || ("samsung".equalsIgnoreCase(Build.BRAND) && "SM-G532F".equalsIgnoreCase(Build.MODEL)) || ("samsung".equalsIgnoreCase(Build.BRAND) && "SM-J700F".equalsIgnoreCase(Build.MODEL))) {
            quirks.add(new MotorolaMotoG3Quirk());
        }
        // The scan stops at the first prefix that matches, so PREFIXES must hold upper-case
        // entries.
        boolean prefixMatched = false;
        Iterator<String> it = ModelPrefixQuirk.PREFIXES.iterator();
        while (it.hasNext()) {
            if (Build.MODEL.toUpperCase(Locale.US).startsWith(it.next())) {
                prefixMatched = true;
                break;
            }
        }
        if (prefixMatched && reader.get(CameraCharacteristics.LENS_FACING) == 1) {
            quirks.add(new ModelPrefixQuirk());
        }
        // Applies only to Samsung devices below API 33, and only to lens facing 0.
        if (Build.BRAND.equalsIgnoreCase("SAMSUNG") && Build.VERSION.SDK_INT < 33 && reader.get(CameraCharacteristics.LENS_FACING) == 0) {
            quirks.add(new SamsungLegacyQuirk());
        }
        Integer hardwareLevel4 = reader.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        if (hardwareLevel4 != null && hardwareLevel4 == 2) {
            quirks.add(new HardwareLevelQuirk2());
        }
        Integer hardwareLevel5 = reader.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        if (hardwareLevel5 != null && hardwareLevel5 == 2) {
            quirks.add(new HardwareLevelQuirk3());
        }
        Integer hardwareLevel6 = reader.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        if (hardwareLevel6 != null && hardwareLevel6 == 2) {
            quirks.add(new HardwareLevelQuirk4());
        }
        // BACK_MODELS entries count only with lens facing 0. MODELS entries count for every lens.
        if ((LowercaseModelQuirk.BACK_MODELS.contains(Build.MODEL.toLowerCase(Locale.US)) && reader.get(CameraCharacteristics.LENS_FACING) == 0) || LowercaseModelQuirk.MODELS.contains(Build.MODEL.toLowerCase(Locale.US))) {
            quirks.add(new LowercaseModelQuirk());
        }
        if (ModelLensQuirk.MODELS.contains(Build.MODEL.toLowerCase(Locale.US)) && reader.get(CameraCharacteristics.LENS_FACING) == 1) {
            quirks.add(new ModelLensQuirk());
        }
        if (BackLensModelQuirk.MODELS.contains(Build.MODEL.toLowerCase(Locale.US)) && reader.get(CameraCharacteristics.LENS_FACING) == 0) {
            quirks.add(new BackLensModelQuirk());
        }
        return new CameraQuirkList(quirks);
    }

    @Override
    public File getFile(HttpRequest request) {
        return null;
    }

    @Override
    public void onResponse(HttpRequest request, HttpResponse response) {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Exact negation of isNullOrEmpty.
     */
    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }

    /**
     * The custom view replaces the default toast look, but the text is also passed to makeText.
     * The toast goes to ToastCancelTask after 2000 ms, before LENGTH_LONG would end. Each call
     * starts its own Timer.
     */
    public static void showActivityToast(Activity activity, String text) {
        View rootView = LayoutInflater.from(activity).inflate(2131558540, null);
        ((TextView) rootView.findViewById(R.id.tv_toast_str)).setText(text);
        Toast toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
        new Timer().schedule(new ToastCancelTask(toast), 2000L);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(rootView);
        toast.show();
    }

    public static void showContextToast(Context context, String text) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_toast_custom, null);
        ((TextView) rootView.findViewById(R.id.tv_toast_str)).setText(text);
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        new Timer().schedule(new ToastCancelTask(toast), 2000L);
        // 155 dp is converted to pixels, so the gap above the bottom edge scales with screen
        // density.
        toast.setGravity(Gravity.BOTTOM, 0, DensityUtils.dpToPx(155));
        toast.setView(rootView);
        toast.show();
    }

    /**
     * Reads the whole stream into memory and decodes it as UTF-8; an empty stream gives "". The
     * input is not closed here, so the caller still owns it. An IOException is rethrown as
     * HttpRequestException with the uri in the message.
     */
    public static String readStreamAsString(InputStream input, String uri) {
        try {
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            while ((bytesRead = input.read(buf)) != -1) {
                output.write(buf, 0, bytesRead);
            }
            return output.toString("UTF-8");
        } catch (IOException e) {
            throw new HttpRequestException("tos: read " + uri + " from body failed", e);
        }
    }

    /** The custom toast near the bottom (as showContextToast). */
    public static void showToast(Context context, String text) {
        showContextToast(context, text);
    }

    /** The custom toast near the bottom (as showContextToast). */
    public static void show(Context context, String text) {
        showContextToast(context, text);
    }

    /** True for null or "". */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** True when both addresses are given and equal. */
    public static boolean isSameAddress(String a, String b) {
        return a != null && a.equals(b);
    }
}
