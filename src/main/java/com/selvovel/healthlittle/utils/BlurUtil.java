/*
 * Blurs a bitmap in place with the RenderScript intrinsic blur and returns that same bitmap, so
 * callers see the change in the object they passed.
 */
package com.selvovel.healthlittle.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.renderscript.Type;

public class BlurUtil {

    /**
     * 对原图进行虚化操作
     *
     * @param image           原始的位图
     * @param radius          虚化半径
     * @return 虚化后的位图（即原始位图）
     */
    public static Bitmap blur(Context context, Bitmap image, float radius) {
        // A radius below 1 skips all RenderScript work and returns the bitmap untouched.
        if (radius < 1) {
            return image;
        }
        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, image);
        Type t = input.getType();
        Allocation output = Allocation.createTyped(rs, t);
        // U8_4 means four unsigned 8-bit channels per element, one element per bitmap pixel.
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        scriptIntrinsicBlur.setRadius(radius);//设置模糊[范围从0到25]的半径大小
        scriptIntrinsicBlur.setInput(input); //为内部模糊设置输入分配。
        scriptIntrinsicBlur.forEach(output);//应用模糊，并将结果保存到提供的输出分配.
        output.copyTo(image);//把数据复制到bitmap中
        //资源的释放
        input.destroy();
        output.destroy();
        scriptIntrinsicBlur.destroy();
        rs.destroy();
        return image;
    }


}
