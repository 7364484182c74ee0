/*
 * Converts between Android Bitmaps and int[row][column] pixel buffers and processes those buffers:
 * rectangle outlines, copying sub-rectangles out and back, grayscale conversion, Otsu thresholding
 * to black and white, a windowed black-point filter, and a four-corner perspective crop.
 * CreateBlackWhiteImage expects the 0..255 levels that the grayscale methods produce, and
 * ThinBuffer compares pixels against the Color.WHITE and Color.BLACK values that
 * CreateBlackWhiteImage writes. Some methods edit the passed buffer in place; others return new
 * arrays or Bitmaps.
 */
package com.garleza.utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;

public class ImageUtil {
    /**
     * Draws a one-pixel outline, indexing rows first. The top edge is at get_Top(), the bottom
     * edge at get_Top()+get_Height(), the left edge at get_Left() and the right edge at
     * get_Left()+get_Width(). Example: top 10, left 5, width 4, height 3 colours rows 10 and 13
     * across columns 5..8, and columns 5 and 9 down rows 10..12. Out-of-range indices throw
     * ArrayIndexOutOfBoundsException.
     */
    public static void DrawRectangle(int[][] imgBuffer, ProRect proRect, int color)
    {
        int x = 0;
        int y = 0;
        int borderSize = 1;
        for (x = 0; x < proRect.get_Width(); x++)
        {
            for (y = 0; y < borderSize; y++)
            {
                imgBuffer[proRect.get_Top() + y][proRect.get_Left() + x] = color;
                imgBuffer[proRect.get_Top() + proRect.get_Height() - y][proRect.get_Left() + x] = color;
            }
        }
        for (x = 0; x < proRect.get_Height(); x++)
        {
            for (y = 0; y < borderSize; y++)
            {
                imgBuffer[proRect.get_Top() + x][proRect.get_Left() + y] = color;
                imgBuffer[proRect.get_Top() + x][proRect.get_Left() + proRect.get_Width() - y] = color;
            }
        }
    }
    /**
     * Draws a 4-pixel green border that grows inward from each edge: rows top..top+3 and
     * top+height-3..top+height, and the matching column bands.
     */
    public static void DrawRectangle(int[][] imgBuffer, int top, int left, int width, int height)
    {
        int x = 0;
        int y = 0;
        int borderSize = 4;
        for (x = 0; x < width; x++)
        {
            for (y = 0; y < borderSize; y++)
            {
                imgBuffer[top + y][left + x] = Color.GREEN;
                imgBuffer[(top + height) - y][left + x] = Color.GREEN;
            }
        }
        for (x = 0; x < height; x++)
        {
            for (y = 0; y < borderSize; y++)
            {
                imgBuffer[top + x][left + y] = Color.GREEN;
                imgBuffer[top + x][(left + width) - y] = Color.GREEN;
            }
        }
    }

    /**
     * Each corner zone gets a one-pixel green outline through the ProRect overload.
     */
    public static void DrawDockZone(int[][] imgBuffer, ProRect TopLeft, ProRect TopRight, ProRect BottomLeft, ProRect BottomRight)
    {
        int imgWidth = imgBuffer.length;
        int imgHeight = imgBuffer[0].length;
        DrawRectangle(imgBuffer, TopLeft, Color.GREEN);
        DrawRectangle(imgBuffer, TopRight, Color.GREEN);
        DrawRectangle(imgBuffer, BottomLeft, Color.GREEN);
        DrawRectangle(imgBuffer, BottomRight, Color.GREEN);
    }

    /**
     * Flattens row by row; the variable named width holds the row count, so the Bitmap is
     * pixels2d[0].length wide and pixels2d.length tall. Example: a 2-row, 3-column array gives a
     * 3x2 bitmap, and pixels1d[4] is pixels2d[1][1]. The values are taken as ARGB_8888 colours.
     */
    public static Bitmap BitmapFromArray(int[][] pixels2d) {
        int width = pixels2d.length;
        int height = pixels2d[0].length;
        int pixels1d[] = new int[width * height];
        int pixel = 0;
        for (int j = 0; j < width; j++)
            for (int i = 0; i < height; i++) {
                pixels1d[pixel++] = pixels2d[j][i];
            }
        return Bitmap.createBitmap(pixels1d, height, width, Bitmap.Config.ARGB_8888);
    }


    /**
     * getPixels with stride width fills pixels row-major, which is then split into
     * result[row][col], the layout BitmapFromArray reverses.
     */
    public static int[][] ArrayFromBitmap(Bitmap source)
    {
        int height = source.getHeight();
        int width = source.getWidth();

        int[][] result = new int[height][width];
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int pixel = 0;

        for (int row = 0; row < height; row++)
        {
            for (int col = 0; col < width; col++)
            {
                result[row][col] = pixels[pixel++];
            }
        }

        return result;
    }


    /**
     * Copies rows get_Top()..get_Bottom() and columns get_Left()..get_Right(), both inclusive,
     * into a get_Height() x get_Width() array. It therefore needs Bottom-Top+1 to be at most
     * get_Height() and Right-Left+1 to be at most get_Width().
     */
    public static int[][] SelectBitmapByRectangle(int[][] sourceImageBuffer, ProRect selectZone) {
        int height = selectZone.get_Height();
        int width = selectZone.get_Width();

        int[][] result = new int[height][width];

        for (int row = selectZone.get_Top(); row <= selectZone.get_Bottom(); row++) {
            for (int col = selectZone.get_Left(); col <= selectZone.get_Right(); col++) {

                result[row - selectZone.get_Top()][col - selectZone.get_Left()] = sourceImageBuffer[row][col];
            }

        }

        return result;
    }


    /**
     * Writes updateImageBuffer back into sourceImageBuffer over the same inclusive bounds, so the
     * update array must cover (Bottom-Top+1) x (Right-Left+1) cells.
     */
    public static void OverWriteBitmap(int[][] sourceImageBuffer, int[][] updateImageBuffer, ProRect updateZone)
    {
        for (int row = updateZone.get_Top(); row <= updateZone.get_Bottom(); row++)
        {
            for (int col = updateZone.get_Left(); col <= updateZone.get_Right(); col++)
            {
                sourceImageBuffer[row][col] = updateImageBuffer[row - updateZone.get_Top()][col - updateZone.get_Left()];
            }
        }
    }


    // Returns plain luminance values (0..255) instead of ARGB pixels
    public static int[][] ToGrayScaleBitmap_QuickMode(Bitmap src) {

        int height = src.getHeight();
        int width = src.getWidth();

        // Works on a fresh array from ArrayFromBitmap, so the Bitmap itself is left unchanged.
        int[][] pixelsArr = ArrayFromBitmap(src);

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                int pixel = pixelsArr[y][x];

                int oldRed = Color.red(pixel);
                int oldGreen = Color.green(pixel);
                int oldBlue = Color.blue(pixel);
                // The weights sum to 1, which keeps results in 0..255, and the cast truncates: RGB
                // (100,200,50) gives 30+118+5.5 = 153.5, stored as 153. Alpha is dropped.
                int newGrayedPixel = (int) (0.3 * oldRed + 0.59 * oldGreen + 0.11 * oldBlue);
                int alpha = Color.alpha(pixel);
                pixelsArr[y][x] = newGrayedPixel;
            }
        }

        return pixelsArr;
    }

    // Returns plain luminance values (0..255) instead of ARGB pixels
    public static int[][] ToGrayScaleBuffer_QuickMode(int[][] buffer) {

        // Overwrites the passed buffer in place and returns that same array; it needs at least one
        // row.
        int height = buffer.length;
        int width = buffer[0].length;

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                int pixel = buffer[y][x];

                int oldRed = Color.red(pixel);
                int oldGreen = Color.green(pixel);
                int oldBlue = Color.blue(pixel);
                int newGrayedPixel = (int) (0.3 * oldRed + 0.59 * oldGreen + 0.11 * oldBlue);
                int alpha = Color.alpha(pixel);
                buffer[y][x] = newGrayedPixel;
            }
        }

        return buffer;
    }
    /**
     * Checks only indices 1..n-2 and keeps the first strictly greater value, starting from 0, so
     * it returns 0 when no value is positive. With n = 256 the candidates are 1..254, the range
     * the Otsu loop fills.
     */
    private static int findMax(float[] vec, int n) {
        float maxVec = 0;
        int idx = 0;
        int i;

        for (i = 1; i < n - 1; i++) {
            if (vec[i] > maxVec) {
                maxVec = vec[i];
                idx = i;
            }
        }
        return idx;
    }

    private static float[] createArrFloat(int number) {
        return new float[number];
    }

    private static int[] createArrInt(int number) {
        return new int[number];
    }

    /**
     * Every value must be a level in 0..255, or the index throws; pass grayscale levels, not ARGB
     * pixels.
     */
    private static int[] getHistogram(int buffer[][]) {
        int[] histogram = createArrInt(256); // 0..255 points = 256
        int height = buffer.length;
        int width = buffer[0].length;

        // calculate the no of pixels for each intensity values
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                histogram[buffer[y][x]]++;

        return histogram;
    }

    /**
     * Builds its own histogram from buffer and returns the level that maximises between-class
     * variance.
     */
    private static int getOtsuThreshold(int buffer[][], int[] histogram) {
        float[] vet = createArrFloat(256);
        int k;

        int[] histogram2 = getHistogram(buffer);

        float[] p1 = createArrFloat(256);
        float[] p2 = createArrFloat(256);
        float[] p12 = createArrFloat(256);
        float[] p22 = createArrFloat(256);

        // cumulative pixel counts and first moments from the low end
        float sum1 = histogram2[0];
        float moment1 = 0;
        // p1[k] counts the pixels at levels up to k, and p12[k] sums level times count over the
        // same range; level 0 adds nothing to the moment.
        for (k = 1; k < 255; k++) {
            sum1 += histogram2[k];
            p1[k] = sum1;
            moment1 += histogram2[k] * k;
            p12[k] = moment1;
        }

        // cumulative pixel counts and first moments from the high end
        float sum2 = histogram2[255];
        float moment2 = histogram2[255] * 255;
        p2[255] = sum2;
        p22[255] = moment2;
        // p2[k] and p22[k] hold the pixel count and the moment for levels k..255.
        for (k = 254; k > 0; k--) {
            sum2 += histogram2[k];
            p2[k] = sum2;
            moment2 += histogram2[k] * k;
            p22[k] = moment2;
        }

        // between-class variance for every candidate threshold
        for (k = 1; k < 255; k++) {
            // vet[k] = (M1*n2 - M2*n1)^2 / (n1*n2), which equals n1*n2*(mean1-mean2)^2. When one
            // class is empty, m is forced to 1 and diff is already 0, so the score is 0 instead of
            // a division by zero.
            float m = p1[k] * p2[k + 1];
            if (m == 0) {
                m = 1;
            }
            float diff = p12[k] * p2[k + 1] - p22[k + 1] * p1[k];
            vet[k] = diff * diff / m;
        }

        // Example: 10 pixels at level 50 and 10 at 200. Every k below 50 scores 0, and every k in
        // 50..199 scores (500*10 - 2000*10)^2/100 = 2,250,000; findMax keeps the first, so the
        // threshold is 50.
        k = findMax(vet, 256);

        return k;
    }

    /**
     * Returns a new array and leaves buffer unchanged. Levels strictly above the threshold become
     * Color.WHITE, so in the example above level 200 turns white and level 50 turns black.
     */
    public static int[][] CreateBlackWhiteImage(int buffer[][]) {

        int otsuThreshold = 0;
        int height, width;
        int[] histogram = {};
        otsuThreshold = getOtsuThreshold(buffer, histogram);

        height = buffer.length;
        width = buffer[0].length;
        int[][] bwImage = new int[height][width];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {

                if (buffer[y][x] > otsuThreshold) {
                    bwImage[y][x] = Color.WHITE;
                } else {
                    bwImage[y][x] = Color.BLACK;
                }

            }

        }
        return bwImage;
    }


    //for test
    public static int[][] ThinBuffer(int buffer[][], int scale, int minBlackPoints) {
        // Keeps a non-white pixel only if some scale x scale window containing it, and lying fully
        // inside the buffer, holds at least minBlackPoints Color.BLACK pixels; every other pixel
        // becomes Color.WHITE. Window top-left corners are (y-dy, x-dx) for dy and dx in
        // 0..scale-1. Example: with scale 3 and minBlackPoints 5, a black pixel with only two
        // black neighbours sees at most 3 in any window and turns white.
        int height = buffer.length;
        int width = buffer[0].length;

       int[][] thinImage = new int[height][width];
        boolean isStop = false;
        int blackPoints;
        int startX, startY;


        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {

                //loop for Scale
                thinImage[y][x] = Color.WHITE;
                // Cleared for each pixel so that a window found for the previous pixel does not
                // end this pixel's search.
                isStop = false;

                if(buffer[y][x] == Color.WHITE) continue;

                for (int dy = 0; dy < scale; dy++){
                    //stop (break 2 && break 3)
                    if(isStop){
                        isStop = false;
                        break;
                    }

                    startY = y - dy;

                    //giới hạn biên trên
                    if(startY < 0){
                        break; //break for 2
                    }

                    // giới hạn biên dưới
                    if((y + scale - dy - 1) >= height){
                        continue; //next for 2
                    }

                    for (int dx = 0; dx < scale; dx++) {
                        startX = x - dx;

                        //giới hạn biên trái
                        if(startX < 0){
                            break; //break for 3
                        }

                        // giới hạn biên phải
                        if((x + scale - dx - 1) >= width){
                            continue; //next for 3
                        }

                        //check vùng scale
                        blackPoints = 0;
                        for (int j = startY; j < startY + scale; j++) {
                            for (int i = startX; i < startX + scale; i++) {
                                if(buffer[j][i] == Color.BLACK) blackPoints++;
                            }
                        }

                        if(blackPoints >= minBlackPoints){
                            // The kept pixel copies its original value, which can be any non-white
                            // colour, not only black.
                            thinImage[y][x] = buffer[y][x];
                            isStop = true; //stop 2 && 3
                            break; //break for 3
                        }
                    }
                }

            }
        }

        return thinImage;
    }


    /**
     * Maps the quadrilateral given by the four source points onto a new New_Width x New_Height
     * bitmap with the source's config, straightening a perspective-skewed region.
     */
    public static Bitmap TrimImageBy4Point(Bitmap source, Point pTopLeft, Point pTopRight, Point pBottomRight, Point pBottomLeft, int New_Height, int New_Width) {

        //Create output image
        Bitmap destImg = Bitmap.createBitmap(New_Width, New_Height, source.getConfig());
        Canvas c = new Canvas(destImg);


        float[] src = {
                pTopLeft.x, pTopLeft.y,
                pTopRight.x, pTopRight.y,
                pBottomRight.x, pBottomRight.y,
                pBottomLeft.x, pBottomLeft.y
        };


        // corners of the output image, in the same order as src
        float[] dst = new float[8];

        dst[0] = 0;
        dst[1] = 0;
        dst[2] = New_Width;
        dst[3] = 0;
        dst[4] = New_Width;
        dst[5] = New_Height;
        dst[6] = 0;
        dst[7] = New_Height;


        Matrix matrix = new Matrix();
        // src.length >> 1 is 4 point pairs, so setPolyToPoly builds a perspective transform
        // sending each source corner to the output corner at the same position in dst; both arrays
        // must list the corners in the same order.
        matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
        // Drawing the whole source through the matrix with no Paint leaves only the part that
        // lands inside destImg, since the canvas clips everything else.
        c.drawBitmap(source, matrix, null);

        return destImg;
    }
}
