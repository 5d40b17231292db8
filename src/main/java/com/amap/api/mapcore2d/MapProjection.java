/*
 * Converts between latitude/longitude, spherical Web Mercator metres and screen pixels, and finds
 * the tiles that cover the view. init must run first: it fills resolution, unitsPerPixel, the
 * projected centre, the screen centre and the world bounds that the other methods read.
 * geoToScreen and screenToGeo offset metres from a map centre by unitsPerPixel, with the map
 * state's transform applied on the screen side, and wrap results into bounds. getTilesInView grows
 * square rings of tiles from the centre tile using tileToScreenIfVisible. The move methods pan by
 * the offset between two screen points, and distance gives a great-circle length.
 */
package com.amap.api.mapcore2d;

import android.graphics.Point;
import android.graphics.PointF;

import java.util.ArrayList;

class MapProjection {
    /**
     * Tile size in pixels. The tile arithmetic below uses tileWidth for both axes.
     */
    public int tileWidth = 256;
    public int tileHeight = 256;
    float scaleFactor = 1;
    private double centerLongitude = 116.39716;
    private double centerLatitude = 39.91669;
    /**
     * Metres per pixel at zoom 0. init recomputes it as 2 × maxX / tileWidth, which is about
     * 156543.03 for 256-pixel tiles.
     */
    public double resolution = 156543.03390;
    /**
     * With 0, tile rows count down from the top edge of the world; with 1, they count up from the
     * bottom. With other values, gridToScreen leaves y at 0 and getTilesInView uses py = 0.
     */
    int originCorner = 0;
    /**
     * Half the Web Mercator world width in metres (π × 6378137). Both x and y span ±maxX.
     */
    double minX = -20037508.34;
    double maxX = 20037508.34;
    public int minZoomLevel = BitmapConfig.minZoomLevel;
    public int maxZoomLevel = BitmapConfig.maxZoomLevel;
    public float zoomLevel = 10;
    /**
     * Metres per screen pixel at the current zoom, set by init.
     */
    public double unitsPerPixel = 0;
    /**
     * Map centre in Mercator metres. centerProjected keeps a copy of its initial value.
     */
    public GeoPoint center = null;
    public GeoPoint centerProjected = null;
    public Point screenCenter = null;
    public Bounds bounds = null;
    MapContext.MapState projection = null;

    /**
     * π / 180.
     */
    private double degreesToRadians = 0.01745329251994329;

    public MapProjection(MapContext.MapState mapState) {
        projection = mapState;
    }

    public void init() {
        resolution = 2 * maxX / tileWidth;

        // Fractional zoom shrinks the metres per pixel further. At zoom 10 this is 156543.03 /
        // 1024 / 1 ≈ 152.87. At zoom 10.5 it is 152.87 / 1.5 ≈ 101.9.
        unitsPerPixel = (resolution / (1 << (int) zoomLevel))
                / (zoomLevel + 1 - (int) zoomLevel);
        center = toMercator(new GeoPoint(centerLatitude,
                centerLongitude, true));
        centerProjected = center.copy();
        // The map state's width and height must already be known, or the screen centre is taken as
        // (0, 0).
        screenCenter = new Point(projection.getWidth() / 2,projection.getHeight() / 2);
        bounds = new Bounds();
        // The world is a square of ±2.0037508E7 metres, stored in floats.
        bounds.minX = -2.0037508E07F;
        bounds.maxX = 2.0037508E07F;
        bounds.maxY = 2.0037508E07F;
        bounds.minY = -2.0037508E07F;
    }

    public GeoPoint toLatLng(GeoPoint mercatorProjection) {
        if (mercatorProjection == null) {
            return null;
        }
        // Metres are scaled back to degree-like units (maxX becomes 180). The next step inverts
        // the Mercator latitude: y = 0 gives latitude 0.
        float lon = (float) (mercatorProjection.getX() * 180F / 20037508.34);
        float lat = (float) (mercatorProjection.getY() * 180F / 20037508.34);
        lat = (float) ((2.0 * Math.atan(Math.exp(lat * Math.PI / 180.0))
                - Math.PI / 2.0) * (180.0 / Math.PI));
        // The result is in integer micro-degrees. It is computed through float, so it carries
        // float rounding.
        GeoPoint projectionLatLong = new GeoPoint((int) (lat * 1E6),(int) (lon * 1E6));
        return projectionLatLong;
    }

    GeoPoint screenToGeo(PointF screen, GeoPoint mapCenter, Point screenCenter, double unitsPerPixel, Bounds bounds) {
        if (projection == null
                || screen == null || mapCenter == null || screenCenter == null || bounds == null) {
            return null;
        }

        // The screen point is first passed through the inverse of the map state's transform, then
        // measured from the screen centre.
        PointF p = projection.getTransform().inverseTransform(screen);
        float dx = p.x - screenCenter.x;
        float dy = p.y - screenCenter.y;

        double newX = mapCenter.getX() + dx * unitsPerPixel;
        // Screen y grows downward while Mercator y grows upward, hence the subtraction.
        double newY = mapCenter.getY() - dy * unitsPerPixel;
        // Out-of-range results wrap by one world width per step. For example, maxX + 100 becomes
        // about −maxX + 100.
        while (newX < bounds.minX) {
            newX += bounds.maxX - bounds.minX;
        }
        while (newX > bounds.maxX) {
            newX -= bounds.maxX - bounds.minX;
        }
        while (newY < bounds.minY) {
            newY += bounds.maxY - bounds.minY;
        }
        while (newY > bounds.maxY) {
            newY -= bounds.maxY - bounds.minY;
        }
        // Constructor order is (y, x): latitude-like first.
        return new GeoPoint(newY, newX, false);
    }

    public void setScreenCenter(Point screenCenter) {
        this.screenCenter = screenCenter;
    }

    public GeoPoint toMercator(GeoPoint latLActual) {
        if (latLActual == null) {
            return null;
        }
        double lat = latLActual.getLatitudeE6() / 1000000.0d;
        double lon = latLActual.getLongitudeE6() / 1000000.0d;
        lon = 20037508.34 * lon / 180.0;
        // Mercator y = ln(tan(45° + lat/2)) in degrees. Latitude 0 maps to 0, and about 85.05°
        // maps to roughly maxX. Longitude 180 gives 20037508.34.
        lat = Math.log(Math.tan((90 + lat) * Math.PI / 360)) / (Math.PI / 180);
        lat = 20037508.34 * lat / 180.0;
        return new GeoPoint(lat, lon, false);
    }

    PointF geoToScreen(GeoPoint mercatorProjection, GeoPoint mapCenter,
            Point screenCenter, double unitsPerPixel) {
        PointF screen = null;
        if (mercatorProjection == null || mapCenter == null) {
            return null;
        }
        try {
            screen = new PointF();
            // No screen transform is applied here. latLngToScreen applies it after this call.
            screen.x = (float) ((mercatorProjection.getX() - mapCenter.getX())
                    / unitsPerPixel + screenCenter.x);
            screen.y = (float) (screenCenter.y - (mercatorProjection.getY() - mapCenter
                    .getY()) / unitsPerPixel);
        } catch (Throwable e) {
            ErrorLogger.logError(e, "MapProjection", "convertProjectionToScreen");
        }
        return screen;
    }

    public PointF latLngToScreen(GeoPoint latLng,
            GeoPoint mapCenter, Point screenCenter,
            double unitsPerPixel) {
        if (projection == null || latLng == null || mapCenter == null || screenCenter == null) {
            return null;
        }
        // Pipeline: degrees → metres → untransformed pixels → transformed screen pixels.
        PointF p = geoToScreen(toMercator(latLng), mapCenter, screenCenter, unitsPerPixel);
        return projection.getTransform().transform(p);
    }

    public GeoPoint screenToLatLng(PointF screen,
            GeoPoint mapCenter, Point screenCenter, double unitsPerPixel,
            Bounds bounds) {
        // Inverse of latLngToScreen: screen → metres (wrapped into bounds) → micro-degrees. It
        // returns null wherever screenToGeo does.
        return toLatLng(screenToGeo(screen, mapCenter, screenCenter,
                unitsPerPixel, bounds));
    }

    int roundedZoomLevel() {
        int floored = (int) (zoomLevel);
        // Rounds the fractional zoom down below MapContext.ZOOM_ROUNDING_THRESHOLD and up at or
        // above it. This gives the integer zoom used in tile keys.
        if (zoomLevel - floored < MapContext.ZOOM_ROUNDING_THRESHOLD) {
            return floored;
        } else {
            return floored + 1;
        }
    }

    public PointF gridToScreen(int x, int y) {

        // x, y zoom level space

        double mx = 0;
        double my = 0;
        // Tile column x starts x × 256 × unitsPerPixel metres right of the world's west edge, so x
        // = 0 maps to minX.
        mx = (x * tileWidth) * unitsPerPixel + minX;

        if (this.originCorner == 0) {
            // upper left
            my = maxX - ((y * tileWidth) * unitsPerPixel);
        } else if (this.originCorner == 1) {
            // lower left
            my = (y + 1) * tileWidth * unitsPerPixel;
        }
        // Uses the current center and screenCenter fields, so init must have run.
        return geoToScreen(new GeoPoint(my, mx, false),
                center, screenCenter, unitsPerPixel);
    }

    private double[] computeCenterDelta(PointF s1, PointF s2) {
        GeoPoint gp1 = screenToGeo(s1, center, screenCenter,
                unitsPerPixel, bounds);
        GeoPoint gp2 = screenToGeo(s2, center, screenCenter,
                unitsPerPixel, bounds);

        // The geographic offset between the two screen points is added to the centre. Both points
        // are resolved against the same centre, so only their difference matters.
        double dx = gp2.getX() - gp1.getX();
        double dy = gp2.getY() - gp1.getY();
        double newLongitude = center.getX() + dx;
        double newLatitude = center.getY() + dy;
        // The new centre wraps into the world bounds, the same way screenToGeo does.
        while (newLongitude < bounds.minX) {
            newLongitude += bounds.maxX - bounds.minX;
        }
        while (newLongitude > bounds.maxX) {
            newLongitude -= bounds.maxX - bounds.minX;
        }
        while (newLatitude < bounds.minY) {
            newLatitude += bounds.maxY - bounds.minY;
        }
        while (newLatitude > bounds.maxY) {
            newLatitude -= bounds.maxY - bounds.minY;
        }
        return new double[] { newLongitude, newLatitude };
    }

    public ArrayList<TileKey> getTilesInView(
            GeoPoint centerTileCenterProjection, int width, int height, int alpha) {
        double px = centerTileCenterProjection.getX();
        double py = centerTileCenterProjection.getY();
        ArrayList<TileKey> list = new ArrayList<TileKey>();
        // Truncation gives the column holding px. At zoom 10 one tile spans 256 × 152.87 ≈ 39136
        // m, so px = 0 gives (0 + 20037508) / 39136 ≈ 512 of 1024 columns.
        double x = (px - minX) / (tileWidth * unitsPerPixel);
        int x2 = (int) x;
        // px and py are snapped to the tile's top-left corner in metres.
        px = x2 * tileWidth * unitsPerPixel + minX;

        double y = 0;
        int y2 = 0;
        if (this.originCorner == 0) { // upper left
            y = (maxX - py) / (tileWidth * unitsPerPixel);
            y2 = (int) y;
            py = maxX - (y2 * tileWidth * unitsPerPixel);
        } else if (this.originCorner == 1) { // lower left
            y = (py - maxX) / (tileWidth * unitsPerPixel);
            y2 = (int) y;
            py = (y2 + 1) * tileWidth * unitsPerPixel;
        } else {
            py = 0;
        }
        // Screen position of that corner, measured against the given centre rather than the field.
        // Every other tile is placed in whole-tile steps from it.
        PointF pc = geoToScreen(new GeoPoint(py, px, false),centerTileCenterProjection, screenCenter,unitsPerPixel);

        TileKey centerTile = new TileKey(x2, y2,
                roundedZoomLevel(), -1);
        centerTile.anchor = pc;
        list.add(centerTile);

        // grow rings around the center tile until a ring has no visible tile
        for (int shell = 1; ; shell++) {
            boolean inside = false;
            // Each shell first takes the row above and the row below, across columns x2 − shell to
            // x2 + shell, corners included.
            for (int n = x2 - shell; n <= x2 + shell; n++) {
                try {
                    PointF p = tileToScreenIfVisible(n, y2 + shell, x2,
                            y2, pc, width, height);
                    if (p != null) {
                        inside = true;
                        TileKey part = new TileKey(n, y2 + shell,
                                roundedZoomLevel(), -1);
                        part.anchor = p;
                        list.add(part);
                    }
                    p = tileToScreenIfVisible(n, y2 - shell, x2, y2, pc,
                            width, height);
                    if (p != null) {
                        inside = true;
                        TileKey part = new TileKey(n, y2 - shell,
                                roundedZoomLevel(), -1);
                        part.anchor = p;
                        list.add(part);
                    }
                } catch (Error e) {
                    ErrorLogger.logError(e, "MapProjection", "getTilesInDomain");
                    return list;
                }
            }
            // Then the left and right columns, for the rows strictly between those rows, so
            // corners are not added twice.
            for (int n = y2 + shell - 1; n > y2 - shell; n--) {
                try {
                    PointF p = tileToScreenIfVisible(x2 + shell, n, x2,
                            y2, pc, width, height);
                    if (p != null) {
                        inside = true;
                        TileKey part = new TileKey(x2 + shell, n,
                                roundedZoomLevel(), -1);
                        part.anchor = p;
                        list.add(part);
                    }
                    p = tileToScreenIfVisible(x2 - shell, n, x2, y2, pc,
                            width, height);
                    if (p != null) {
                        inside = true;
                        TileKey part = new TileKey(x2 - shell, n,
                                roundedZoomLevel(), -1);
                        part.anchor = p;
                        list.add(part);
                    }
                } catch (Error e) {
                    ErrorLogger.logError(e, "MapProjection", "getTilesInDomain");
                    return list;
                }
            }
            // The walk stops at the first shell with no visible tile. The view is one rectangle,
            // so no outer shell can be visible after that.
            if (!inside) {
                break;
            }
        }
        return list;
    }

    PointF tileToScreenIfVisible(int gx, int gy, int gcx, int gcy, PointF pc,
            int w, int h) {
        PointF p = new PointF();

        // Offsets are whole tiles in pixels from the centre tile's corner. With origin 1, rows
        // grow upward, so y is subtracted.
        p.x = pc.x + ((gx - gcx) * tileWidth);
        if (this.originCorner == 0) {
            p.y = pc.y + ((gy - gcy) * tileWidth);
        } else if (this.originCorner == 1) {
            p.y = pc.y - ((gy - gcy) * tileWidth);
        }

        // A tile is kept only if its square overlaps [0, w) × [0, h). For example, with p.x = −256
        // the right edge lands at 0 and the tile is dropped, while p.x = −255 keeps it.
        if (p.x + tileWidth <= 0) {
            return null;
        }
        if (p.x >= w) {
            return null;
        }
        if (p.y + tileWidth <= 0) {
            return null;
        }
        if (p.y >= h) {
            return null;
        }
        return p;
    }

    public void moveCenter(PointF s0, PointF s1, float alpha) {
        // Does nothing before init has created center.
        if (center == null) {
            return;
        }
        double[] newCenter = computeCenterDelta(s0, s1);
        // Updates center in place, so every later conversion that reads the field uses the panned
        // centre.
        center.setY(newCenter[1]);
        center.setX(newCenter[0]);
    }

    public GeoPoint getMovedCenter(PointF s0, PointF s1) {
        double[] newCenter = computeCenterDelta(s0, s1);
        // Works on a copy built from the centre's micro-degree values, then overwrites x and y, so
        // center itself is left unchanged.
        GeoPoint loc = new GeoPoint(center.getLatitudeE6(), center
                .getLongitudeE6());
        loc.setY(newCenter[1]);
        loc.setX(newCenter[0]);
        return loc;
    }

    public float distance(GeoPoint geoPoint1, GeoPoint geoPoint2) {
        if (geoPoint1 == null || geoPoint2 == null) {
            return 0;
        }
        double fFromLat, fFromLon, fToLat, fToLon;
        fFromLon = CoordinateUtil.toDegrees(geoPoint1.getRawLongitude());
        fFromLat = CoordinateUtil.toDegrees(geoPoint1.getRawLatitude());
        fToLon = CoordinateUtil.toDegrees(geoPoint2.getRawLongitude());
        fToLat = CoordinateUtil.toDegrees(geoPoint2.getRawLatitude());

        // Both points become unit vectors on a sphere. The chord c between them gives the arc
        // length 2R·asin(c/2).
        fFromLat *= degreesToRadians;
        fFromLon *= degreesToRadians;
        fToLat *= degreesToRadians;
        fToLon *= degreesToRadians;

        double distance = 0;
        double p1[] = new double[3];
        double p2[] = new double[3];
        p1[0] = Math.cos(fFromLat) * Math.cos(fFromLon);
        p1[1] = Math.cos(fFromLat) * Math.sin(fFromLon);
        p1[2] = Math.sin(fFromLat);

        p2[0] = Math.cos(fToLat) * Math.cos(fToLon);
        p2[1] = Math.cos(fToLat) * Math.sin(fToLon);
        p2[2] = Math.sin(fToLat);
        // The constant is 2R for a mean Earth radius of about 6371 km. Two equator points 90°
        // apart give c = √2 and asin(0.7071) = π/4, so about 10,007,543 m.
        distance = Math.asin(Math.sqrt((p1[0] - p2[0]) * (p1[0] - p2[0])
                + (p1[1] - p2[1]) * (p1[1] - p2[1]) + (p1[2] - p2[2])
                * (p1[2] - p2[2])) / 2) * 1.27420015798544E07;
        return (float) distance;
    }

    /**
     * World extent in Mercator metres, used by screenToGeo and computeCenterDelta to wrap
     * coordinates.
     */
    static class Bounds {
        float minX;
        float maxX;
        float maxY;
        float minY;
    }
}
