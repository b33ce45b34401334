package render;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.FloatRange;

import com.airbnb.lottie.animation.content.KeyPathElementContent;

import java.util.List;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.ShapeData;

public class MathUtils {

  /**
   * Shared mutable point used by applyShapeToPath, so those calls must not run concurrently.
   */
  public static PointF tempPoint = new PointF();

  public static int clampInt(int value, int min, int max) {
    // When min exceeds max, min is returned.
    return Math.max(min, Math.min(max, value));
  }

  public static float clampFloat(float value, float min, float max) {
    return Math.max(min, Math.min(max, value));
  }

  public static boolean isInRange(float value, float min, float max) {
    return value >= min && value <= max;
  }


  public static int floorMod(int peek, int len) {
    // The result takes the sign of len: floorMod(-1, 5) is 4, where % gives -1.
    return peek - (len * floorDiv(peek, len));
  }

  public static int floorDiv(int x, int y) {
    int r = x / y;
    // Java division truncates toward zero. When the signs differ and there is a remainder, step
    // down to floor: floorDiv(-7, 2) is -4, not -3.
    if ((x ^ y) < 0 && (r * y != x)) {
      r--;
    }
    return r;
  }

  public static int floorModFloat(float peek, float len) {
    // Both arguments are truncated first, so floorModFloat(7.9f, 3.5f) is floorMod(7, 3) = 1. A
    // len below 1 truncates to 0 and the division throws.
    return floorMod((int) peek, (int) len);
  }

  /**
   * Linear interpolate between a and b based on t.
   */
  public static int lerp(int a, int b, @FloatRange(from = 0f, to = 1f) float t) {
    // The cast truncates toward zero, so lerp(0, 3, 0.5f) is 1.
    return (int) (a + t * (b - a));
  }

  /**
   * Linear interpolate between a and b based on t.
   */
  public static float lerp(float a, float b, @FloatRange(from = 0f, to = 1f) float t) {
    return a + t * (b - a);
  }

  /**
   * Linear interpolate between a and b based on t.
   */
  public static double lerp(double a, double b, @FloatRange(from = 0f, to = 1f) double t) {
    return a + t * (b - a);
  }

  public static PointF addPoints(PointF p1, PointF p2) {
    return new PointF(p1.x + p2.x, p1.y + p2.y);
  }

  /**
   * 将形状数据应用到Path
   */
  public static void applyShapeToPath(ShapeData shapeData, Path outPath) {
    outPath.reset();
    PointF initialPoint = shapeData.getInitialPoint();
    outPath.moveTo(initialPoint.x, initialPoint.y);
    tempPoint.set(initialPoint.x, initialPoint.y);

    for (int i = 0; i < shapeData.getCurves().size(); i++) {
      CubicCurveData curveData = (CubicCurveData) shapeData.getCurves().get(i);
      PointF cп1 = curveData.getControlPoint1();
      PointF cп2 = curveData.getControlPoint2();
      PointF vertex = curveData.getVertex();
      // A segment whose first control point equals the previous vertex and whose second equals its
      // own vertex is straight, so lineTo is used.
      if (cп1.equals(tempPoint) && cп2.equals(vertex)) {
        // 如果是直线，用lineTo画
        outPath.lineTo(vertex.x, vertex.y);
      } else {
        // 否则用贝塞尔曲线画
        outPath.cubicTo(
            cп1.x, cп1.y, cп2.x, cп2.y, vertex.x, vertex.y);
      }
      // Records this vertex for the next segment's straightness test.
      tempPoint.set(vertex.x, vertex.y);
    }

    if (shapeData.isClosed()) {
      // 是否闭合
      outPath.close();
    }
  }


  /**
   * Adds keyPath2, resolved to the content, to matches if keyPath1 fully resolves to the content at the given depth.
   */
  public static void addMatchingContent(
      KeyPath keyPath1, int depth, List<KeyPath> matches, KeyPath keyPath2,
      KeyPathElementContent content) {
    // Only when keyPath1 fully resolves to the content name at this depth is keyPath2, extended by
    // that name, added.
    if (keyPath1.fullyResolvesTo(content.getName(), depth)) {
      matches.add(keyPath2.addKey(content.getName()).resolve(content));
    }
  }

}
