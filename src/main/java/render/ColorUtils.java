package render;

/**
 * Util class for blending colors.
 * It manually manipulates pixels using floating point values.
 */

public class ColorUtils {

  /**
   * When we blend colors with alpha, we end up with a multiplication of two color spaces.
   * We do a piecewise gamma function to bring a color space to a linear space. This way, color
   * blending via alpha creates more reasonable perceived colors.
   * 从颜色空间转到线性空间
   */
  public static float srgbToLinear(float srgbColor) {
    // Input is a channel in 0..1. Below 0.04045 a straight segment is used, avoiding the steep
    // power curve near zero.
    if (srgbColor <= 0.04045f) {
      return srgbColor / 12.92f;
    }
    return (float) Math.pow((srgbColor + 0.055f) / 1.055f, 2.4f);
  }

  /**
   * 从线性空间转到颜色空间
   */
  public static float linearToSrgb(float linearColor) {
    // Inverse of srgbToLinear; 0.0031308 is the linear-side counterpart of 0.04045.
    if (linearColor <= 0.0031308f) {
      return linearColor * 12.92f;
    }
    return (float) (1.055f * Math.pow(linearColor, 1.f / 2.4f) - 0.055f);
  }

  /**
   * Blends two ARGB colors; RGB channels are mixed in linear space, alpha directly.
   */
  public static int blendColors(float percentage, int startColor, int endColor) {
    // Shifting then masking with 0xff keeps the sign-extended alpha byte from leaking into the
    // channel.
    float startA = ((startColor >> 24) & 0xff) / 255.f;
    float startR = srgbToLinear(((startColor >> 16) & 0xff) / 255.f);
    float startG = srgbToLinear(((startColor >> 8) & 0xff) / 255.f);
    float startB = srgbToLinear((startColor & 0xff) / 255.f);

    float endR = srgbToLinear(((endColor >> 16) & 0xff) / 255.f);
    float endG = srgbToLinear(((endColor >> 8) & 0xff) / 255.f);
    float endB = srgbToLinear((endColor & 0xff) / 255.f);

    // Alpha is interpolated directly, without gamma conversion.
    float a = ((endColor >> 24) & 0xff) / 255.f;
    a = startA + percentage * (a - startA);
    int alpha = Math.round(a * 255) << 24;
    // percentage is expected in 0..1. Outside it a channel can leave 0..255 and its bits spill
    // into the neighbouring byte. Mixing black and white at 0.5 gives 188 per channel, not 128.
    float r = linearToSrgb(startR + percentage * (endR - startR)) * 255.f;
    int red = Math.round(r) << 16;
    float g = linearToSrgb(startG + percentage * (endG - startG)) * 255.f;
    int green = Math.round(g) << 8;
    float b = linearToSrgb(startB + percentage * (endB - startB)) * 255.f;
    int blue = Math.round(b);

    return alpha | red | green | blue;
  }
}
