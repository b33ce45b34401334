/*
 * Geometry helpers for Lottie rendering: trimming a path to a fractional window, building one
 * cubic segment, reading a matrix's scale or collapse, caching display density, and hashing and
 * version checks. applyTrimPathKeyframes turns animated trim values into fractions for
 * applyTrimPath. The static pathMeasure, segmentPath, tempPath and mappedPoints are scratch
 * buffers shared by every caller, so overlapping calls from several threads would corrupt each
 * other.
 */
package render;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;

import com.airbnb.lottie.L;

import com.airbnb.lottie.animation.content.TrimPathContent;

import java.io.Closeable;

public final class PathUtils {

  public static final PathMeasure pathMeasure = new PathMeasure();
  public static final Path segmentPath = new Path();
  public static final Path tempPath = new Path();
  public static final float[] mappedPoints = new float[4];
  public static final float sqrt2 = (float) Math.sqrt(2);
  /**
   * -1 marks density as not yet read; getDensity fills it from the system display metrics on its
   * first call.
   */
  public static float density = -1f;


  public static void closeQuietly(Closeable c) {
    try {
      if (c != null) {
        c.close();
      }
    } catch (RuntimeException rethrown) {
      throw rethrown;
    } catch (Exception ignored) {
    }
  }

  /**
   * 矩阵是否把点映射到同一条水平或竖直线上（退化）
   */
  public static boolean isDegenerate(Matrix matrix) {
    mappedPoints[0] = 0;
    mappedPoints[1] = 0;
    // The second point differs from the origin on both axes, so an equal mapped x or y means the
    // matrix flattened that axis.
    mappedPoints[2] = 37394.73f;
    mappedPoints[3] = 39575.234f;
    matrix.mapPoints(mappedPoints);
    return mappedPoints[0] == mappedPoints[2] || mappedPoints[1] == mappedPoints[3];
  }

  public static Path createCubicPath(PointF start, PointF end, PointF cp1, PointF cp2) {
    Path path = new Path();
    path.moveTo(start.x, start.y);
    // Draws a straight line when either control point is missing or both have zero length. The
    // control points are offsets added to start and end, not absolute positions.
    if (cp1 != null && cp2 != null && (cp1.length() != 0 || cp2.length() != 0)) {
      path.cubicTo(
          start.x + cp1.x, start.y + cp1.y,
          end.x + cp2.x, end.y + cp2.y,
          end.x, end.y);
    } else {
      path.lineTo(end.x, end.y);
    }
    return path;
  }

  public static float getDensity() {
    if (density == -1f) {
      density = Resources.getSystem().getDisplayMetrics().density;
    }
    return density;
  }

  /**
   * 获取矩阵的缩放因子
   */
  public static float getMatrixScale(Matrix matrix) {
    mappedPoints[0] = 0;
    mappedPoints[1] = 0;
    // Maps a diagonal of length 2 and halves its mapped length. The identity gives hypot(√2, √2) /
    // 2 = 1, and a uniform scale of 3 gives 3.
    mappedPoints[2] = sqrt2;
    mappedPoints[3] = sqrt2;
    matrix.mapPoints(mappedPoints);
    float dx = mappedPoints[2] - mappedPoints[0];
    float dy = mappedPoints[3] - mappedPoints[1];
    float distance = (float) Math.hypot(dx, dy);
    return distance / 2f;
  }


  /**
   * 对路径应用修建路径
   *
   * @param path   例如圆角矩形
   */
  public static void applyTrimPath(
      Path path, float start, float end, float offset) {

    L.beginSection("applyTrimPathIfNeeded");
    pathMeasure.setPath(path, false);
    float length = pathMeasure.getLength();
    if (start == 1.0f && end == 0.0f) {
      L.endSection("applyTrimPathIfNeeded");
      return;
    }

    // Skips trimming for paths shorter than one unit and for windows whose end minus start is
    // within 0.01 of 1, which would keep almost the whole path.
    if (length < 1.0f || Math.abs(end - start - 1) < 0.01) {
      L.endSection("applyTrimPathIfNeeded");
      return;
    }

    // Example: with length 100, start 0.8, end 0.1 and offset 0, the ends become 10 and 80 after
    // ordering, and the segment from 10 to 80 is kept.
    float absoluteStart = length * start;
    float absoluteEnd = length * end;
    float minStart = Math.min(absoluteStart, absoluteEnd);
    float maxEnd = Math.max(absoluteStart, absoluteEnd);

    float offsetLength = length * offset;

    minStart += offsetLength;
    maxEnd += offsetLength;

    // If both trim points are greater than the length of the path, negative to positive
    if (minStart >= length && maxEnd >= length) {
      // floorModFloat truncates to int before taking the modulo, so length 100 with ends 130.7 and
      // 150 gives 30 and 50.
      minStart = MathUtils.floorModFloat(minStart, length);
      maxEnd = MathUtils.floorModFloat(maxEnd, length);
    }

    // If a trim point is less than 0, negative to positive
    if (minStart < 0) {
      minStart = MathUtils.floorModFloat(minStart, length);
    }
    if (maxEnd < 0) {
      maxEnd = MathUtils.floorModFloat(maxEnd, length);
    }
    // If the trim points go around the end of the path, we need to have the on path be the inverse
    // of it. e.g. trim from 80% -> 10% is really trim 80% -> 100%, and then 0% -> 10%.
    if (minStart == maxEnd) {
      path.reset();
      L.endSection("applyTrimPathIfNeeded");
      return;
    }

    // A start after the end is moved back one length so the window crosses zero; for example, 90
    // and 20 become -10 and 20.
    if (minStart >= maxEnd) {
      minStart -= length;
    }

    segmentPath.reset();
    pathMeasure.getSegment(minStart, maxEnd, segmentPath, true);

    // getSegment clamps a negative start to 0, so a window crossing either end needs a second
    // piece from tempPath. For example, -10 to 20 adds the stretch from length - 10 to length.
    if (maxEnd > length) {
      tempPath.reset();
      pathMeasure.getSegment(0, maxEnd % length, tempPath, true);
      segmentPath.addPath(tempPath);
    } else if (minStart < 0) {
      tempPath.reset();
      pathMeasure.getSegment(minStart + length, length, tempPath, true);
      segmentPath.addPath(tempPath);
    }
    path.set(segmentPath);
    L.endSection("applyTrimPathIfNeeded");
  }

  /**
   * 把修剪路径的起点、终点和偏移应用到outPath
   */
  public static void applyTrimPathKeyframes(Path outPath, @Nullable TrimPathContent trimPath) {
    // A null or hidden trim leaves outPath as it is. Otherwise start and end are read as
    // percentages and offset as degrees, then divided by 100 and 360 into fractions of the length.
    if (trimPath == null || trimPath.isHidden()) {
      // Null trimPath means no trim path set.
      return;
    }
    // 起始百分比、结束百分比、偏移角度
    applyTrimPath(outPath,
        ((FloatKeyframeAnimation) trimPath.getStart()).getFloatValue() / 100f,
        ((FloatKeyframeAnimation) trimPath.getEnd()).getFloatValue() / 100f,
        ((FloatKeyframeAnimation) trimPath.getOffset()).getFloatValue() / 360f);
  }

  public static int hashFloats(float r, float g, float b, float a) {
    int result = 17;
    // Zero components are skipped so they cannot zero the result. Each nonzero component scales
    // the result by 31 times itself and truncates it to int.
    if (r != 0) {
      result = (int) (result * 31 * r);
    }
    if (g != 0) {
      result = (int) (result * 31 * g);
    }
    if (b != 0) {
      result = (int) (result * 31 * b);
    }
    if (a != 0) {
      result = (int) (result * 31 * a);
    }
    return result;
  }

  /**
   * Compares 2 version numbers in major.minor.patch format.
   * <p>
   * Returns true if versionA >= versionB
   */
  public static boolean isAtOrAfter(
      int versionAMajor, int versionAMinor, int versionAPatch,
      int versionBMajor, int versionBMinor, int versionBPatch) {
    // Compares major, then minor, then patch, and returns at the first part that differs. Equal
    // versions return true, and 2.1.0 against 2.0.9 returns true at the minor step.
    if (versionAMajor < versionBMajor) {
      return false;
    } else if (versionAMajor > versionBMajor) {
      return true;
    }

    // versionAMajor == versionBMajor

    if (versionAMinor < versionBMinor) {
      return false;
    } else if (versionAMinor > versionBMinor) {
      return true;
    }

    // versionAMinor == versionBMinor

    if (versionAPatch >= versionBPatch) {
      return true;
    }

    return false;
  }
}
