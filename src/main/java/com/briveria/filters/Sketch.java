/*
 * Turns an Android Bitmap into sketch and emboss looks through static methods that read the
 * source's ARGB pixels into int arrays and return a new bitmap of the same size and config. Most
 * sketch methods share one pipeline: take an inverted grey of the image, blur it with the 13x13
 * convolutionMatrixBlur kernel, then colour-dodge the plain grey with that blur.
 * effect_Sketch_Coloured adds a pass that tints the source colours by the dodge result, and
 * effect_Emboss_Sketch2 runs an emboss kernel first and sketches the embossed pixels. Pixels
 * closer to the edge than a kernel's radius get a fixed value or keep earlier values. The source
 * bitmap is only read, while the three public kernel arrays are static state shared by every call.
 */
package com.briveria.filters;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Sketch {
    /**
     * 13x13 weights, symmetric, largest (1000) at the centre and falling toward the edges, indexed
     * [x+6][y+6] for offsets -6..6. The blur loops divide their weighted sums by 100953 and then
     * clamp, so changing these weights changes the blur's brightness unless that divisor changes
     * with them; being public and mutable, any edit reaches every filter here.
     */
    public static int convolutionMatrixBlur[][] = {
        { 460, 476, 494, 516, 542, 579, 678, 579, 542, 516, 494, 476, 460 },
        { 476, 493, 511, 533, 561, 599, 702, 599, 561, 533, 511, 493, 476 },
        { 494, 511, 531, 554, 582, 622, 728, 622, 582, 554, 531, 511, 494 },
        { 516, 533, 554, 578, 608, 649, 760, 649, 608, 578, 554, 533, 516 },
        { 542, 561, 582, 608, 639, 682, 799, 682, 639, 608, 582, 561, 542 },
        { 579, 599, 622, 649, 682, 728, 853, 728, 682, 649, 622, 599, 579 },
        { 678, 702, 728, 760, 799, 853, 1000, 853, 799,760, 728, 702, 678 },
        { 579, 599, 622, 649, 682, 728, 853, 728, 682, 649, 622, 599, 579 },
        { 542, 561, 582, 608, 639, 682, 799, 682, 639, 608, 582, 561, 542 },
        { 516, 533, 554, 578, 608, 649, 760, 649, 608, 578, 554, 533, 516 },
        { 494, 511, 531, 554, 582, 622, 728, 622, 582, 554, 531, 511, 494 },
        { 476, 493, 511, 533, 561, 599, 702, 599, 561, 533, 511, 493, 476 },
        { 460, 476, 494, 516, 542, 579, 678, 579, 542, 516, 494, 476, 460 } };
    /**
     * Weights sum to 1, so a flat area of value v comes out as v, while a diagonal change in
     * brightness from upper left to lower right pushes the result up or down.
     */
    public static int convolutionMatrixEmboss[][] = {
        {-2,-1, 0},
        {-1, 1, 1},
        {0,  1, 2}
    } ;
    /**
     * Weights sum to 0, so a flat area gives a sum of 0, which effect_Emboss_Sketch types 0 and 1
     * turn into white (255 - 0) and type 2 leaves black.
     */
    public static int convolutionMatrixSketch1[][] = {
        {-2,-1, 0},
        {-1, 1, 1},
        {0,  1, 1}
    } ;


    /**
     * Makes a coloured sketch in three passes over tempImagePixel: blur of the inverted grey,
     * colour dodge against the source grey, then a shift of the source colours toward the dodge
     * value. scaledRGB stays the untouched source throughout, so the later passes read original
     * colours from it while tempImagePixel carries each pass's result into the next, and the
     * passes must run in this order.
     */
    public static Bitmap effect_Sketch_Coloured(Bitmap src)
    {
        int width = src.getWidth();
        int height = src.getHeight();

        Bitmap bmOut=Bitmap.createBitmap(width, height, src.getConfig());
        int sumR,sumG,sumB;
        int[] scaledRGB = new int[width*height];
        int[] tempImagePixel = new int[width*height];
        src.getPixels(scaledRGB, 0, width, 0, 0, width, height);
        src.getPixels(tempImagePixel, 0, width, 0, 0, width, height);
        sumR = sumG = sumB = 0;

        for(int i=0;i<height;i++) {
	        for(int j=0;j<width;j++)
	        {

	            int alpha=(scaledRGB[(i*width)+j]>>24)&0xFF;
                // Only pixels at least 6 from every edge get the full 13x13 window, which keeps
                // ((x+i)*width)+(j+y) inside the array; an image 12 pixels or less in either
                // dimension has no such pixel.
                if(i>=6&&i<height-6&&j>=6&&j<width-6)
                {

	            // get sum of RGB on matrix 1:
                    for(int x=-6;x<7;x++)
	                for(int y=-6;y<7;y++)
	                {
	                	 // Neighbours come from scaledRGB, not tempImagePixel, so blurred values
	                	 // already written earlier in the scan never feed into later pixels.
	                	 int r=(scaledRGB[((x+i)*width)+(j+y)]>>16)&0xFF;
		                    int g=(scaledRGB[((x+i)*width)+(j+y)]>>8)&0xFF;
		                     int b=(scaledRGB[((x+i)*width)+(j+y)]>>0)&0xFF;
		              // filter 1 starts here
		                     int avg=(r+g+b)/3;
		                     // Every neighbour is reduced to its inverted grey before weighting,
		                     // so the three sums stay equal; for example (200,100,30) averages to
		                     // 110 and inverts to 145.
		                     avg=255-avg;
		                     r=avg;g=avg;b=avg;

	                    sumR += (convolutionMatrixBlur[x+6][y+6] * r);
	                    sumG += (convolutionMatrixBlur[x+6][y+6] * g);
	                    sumB += (convolutionMatrixBlur[x+6][y+6] * b);

	                }

	             // Integer division scales the weighted sum back toward a byte and truncates; the
	             // clamps below cap anything still outside 0..255.
	             sumR /=100953;
	             sumG /=100953;
	             sumB /=100953;

	            // clamp to 0..255
	            if(sumR<0){sumR=0;}if(sumG<0){sumG=0;}if(sumB<0){sumB=0;}
	            if(sumR>255){sumR=255;}
	            if(sumG>255){sumG=255;}
	            if(sumB>255){sumB=255;}

	            tempImagePixel[(i*width)+j] = (alpha<<24)|(sumR<<16) | (sumG<<8) | sumB;
	            // The sums are declared outside the loops, so they must be cleared here or the
	            // next pixel would start from this one's total.
	            sumR = sumG = sumB = 0;
                }
                else
                {
                    // Border pixels keep their source alpha but become black, so pass 2 dodges
                    // them with r = 0.
                    int a=(tempImagePixel[(i*width)+j]>>24)&0xFF;
                    int r=(tempImagePixel[(i*width)+j]>>16)&0xFF;
                    int g=(tempImagePixel[(i*width)+j]>>8)&0xFF;
                    int b=(tempImagePixel[(i*width)+j]>>0)&0xFF;
                    int gr=0;int gg=0;int gb=0;
                    tempImagePixel[(i*width)+j] = (a<<24)|(gr<<16) | (gg<<8) | gb;
                }

	        }
        }


// code for set 2
        for(int i=0;i<height;i++)
        {
            for(int j=0;j<width;j++)
            {
                // r is the blurred inverted grey from pass 1, or 0 on the border.
                int r=(tempImagePixel[(i*width)+j]>>16)&0xFF;
                // get color
                int currentPix = scaledRGB[(i*width)+j];
                int A = (currentPix>>24)&0xFF;
                int R = (currentPix>>16)&0xFF;
                int G = (currentPix>>8)&0xFF;
                int B = (currentPix>>0)&0xFF;
                int avg=(R+G+B)/3;
               //CODE FOR SET 3

                int k1 = 0;
                    if (r > 255) {
                        k1 = 255;
                    }
                   else  {
                        // Colour dodge: r is masked to a byte, so 256 - r runs from 1 to 256 and
                        // never divides by zero. With avg 100 and r 55 this gives 25500/201 = 126;
                        // avg 128 with r 128 gives 255; a border pixel with r = 0 gets
                        // avg*255/256, a slightly darker grey.
                        k1 = (avg*255)/(256-r);
                        if (k1 > 255) {
                            k1 = 255;
                        }
                    }

                    // Alpha is forced to 255 here, so the source alpha kept by pass 1 is lost for
                    // every pixel.
                    tempImagePixel[(i * width) + j] = (255 << 24) | (k1 << 16) | (k1 << 8) | k1;
            }
        }

        //  code set 4
        for(int i=6;i<height-6;i++)
        {
            for(int j=6;j<width-6;j++)
            {
                // r now holds the dodge value from pass 2.
                int r=(tempImagePixel[(i*width)+j]>>16)&0xFF;
                // get color
                int currentPix = scaledRGB[(i*width)+j];
                int A = (currentPix>>24)&0xFF;
                int R = (currentPix>>16)&0xFF;
                int G = (currentPix>>8)&0xFF;
                int B = (currentPix>>0)&0xFF;
                int grey = 0;
                // Weighted luma with weights 30/59/11 over 100, unlike the plain (R+G+B)/3 used
                // for the dodge base.
                grey = (R * 30 + G * 59 + B * 11) / 100;
                // Each channel moves by the same amount, so differences between channels survive
                // while overall brightness follows the sketch; e.g. (200,100,50) has grey 124, and
                // with r = 180 each gains 56, giving (255 after the clamp, 156, 106).
                R = R + (r - grey);
                G = G + (r - grey);
                B = B + (r - grey);
                if (R > 255)
                    R=255;
                if (G > 255)
                    G=255;
                if (B> 255)
                    B=255;
                if(R<0){R=0;}if(G<0){G=0;}if(B<0){B=0;}
                tempImagePixel[(i*width)+j] = (255 << 24) |(R<<16) | (G<<8) | B;

            }
        }

        // The 6-pixel border skipped by pass 3 keeps its pass 2 dodge grey.
        bmOut.setPixels(tempImagePixel, 0, width, 0, 0, width, height);

        return bmOut;






    }

    /**
     * Inverts each channel and mixes them 35/35/30 into one grey with the source alpha kept,
     * working one pixel at a time through getPixel and setPixel with x as the outer loop.
     */
    public static Bitmap pencilsketch(Bitmap src) throws FileNotFoundException, IOException {
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap bmOut=Bitmap.createBitmap(width, height, src.getConfig());
        int Alpha,Red,Green,Blue;
        int pixel;


        // scan through all pixels
        for(int x = 0; x < width; ++x) {
            for(int y = 0; y < height; ++y) {
                // get pixel color
                pixel = src.getPixel(x, y);
                Alpha = Color.alpha(pixel);
                Red = Color.red(pixel);
                Green = Color.green(pixel);
                Blue = Color.blue(pixel);
                Red=255-Red;
                Green=255-Green;
                Blue=255-Blue;
                // Each term is truncated on its own; e.g. source (10,20,30) inverts to
                // (245,235,225) and gives 85 + 82 + 67 = 234, and the largest result, from black,
                // is 89 + 89 + 76 = 254.
                int avg=(Red*35/100)+(Green*35/100)+(Blue*30/100);
                Red=Green=Blue=avg;
                bmOut.setPixel(x, y, Color.argb(Alpha, Red, Green, Blue));

            }
        }

        return bmOut;
    }
    /**
     * Applies convolutionMatrixSketch1 to every pixel at least 1 from each edge, then
     * post-processes by type: 0 doubles, inverts and averages to grey, 1 doubles and inverts in
     * colour, 2 only doubles, and any other value keeps the raw sum before clamping. The 1-pixel
     * border keeps its source pixels because tempImagePixel starts as a copy of src.
     */
    public static Bitmap effect_Emboss_Sketch(Bitmap src,int type) {
        

        int width = src.getWidth();
        int height = src.getHeight();

        // create new bitmap which will hold the result
        Bitmap bmOut = Bitmap.createBitmap( width, height,src.getConfig());

        // color information
        int A;
        int sumR = 0, sumG = 0, sumB = 0;
        int[]  scaledRGB = new int[width*height];
        int[]  tempImagePixel = new int[width*height];
        src.getPixels(scaledRGB, 0, width, 0, 0, width, height);
        src.getPixels(tempImagePixel, 0, width, 0, 0, width, height);
        // scan through pixels
        // get pixel matrix
        for(int i=1;i<height-1;i++)
            for(int j=1;j<width-1;j++)
            {
                A=(scaledRGB[(i*width)+j]>>24)&0xFF;
                // Reading from scaledRGB while writing to tempImagePixel means each output sees
                // only source neighbours.
                for(int x=-1;x<2;x++)
                    for(int y=-1;y<2;y++){
                        int r=(scaledRGB[((x+i)*width)+(j+y)]>>16)&0xFF;
                        int g=(scaledRGB[((x+i)*width)+(j+y)]>>8)&0xFF;
                        int b=(scaledRGB[((x+i)*width)+(j+y)]>>0)&0xFF;
                        sumR += (convolutionMatrixSketch1[x+1][y+1] * r);
                        sumG += (convolutionMatrixSketch1[x+1][y+1] * g);
                        sumB += (convolutionMatrixSketch1[x+1][y+1] * b);


                    }


                switch(type)
                {
                    // For a sum of 40, doubling gives 80 and inversion 175; a flat area sums to 0
                    // and becomes 255.
                    case 0:sumR *= 2;
                        sumG *= 2;
                        sumB *= 2;
                        sumR = (255- sumR);
                        sumG = (255 - sumG);
                        sumB = (255 - sumB);
                        // The grey is averaged before clamping, so a channel that went negative
                        // still pulls the average down.
                        int gry = (sumR + sumG + sumB) / 3;
                        sumR = sumG = sumB = gry;

                        break;

                    case 1:sumR *= 2;
                        sumG *= 2;
                        sumB *= 2;
                        sumR = (255- sumR);
                        sumG = (255 - sumG);
                        sumB = (255 - sumB);
                        break;
                    case 2:     sumR *= 2;
                        sumG *= 2;
                        sumB *= 2;
                        break;
                }


                // Clamping happens after the switch, so doubling and inversion work on unclamped
                // sums.
                if(sumR<0){sumR=0;}if(sumG<0){sumG=0;}if(sumB<0){sumB=0;}
                if(sumR>255){sumR=255;}if(sumG>255){sumG=255;}if(sumB>255){sumB=255;}
                tempImagePixel[(i*width)+j] = (A<<24) |(sumR<<16) | (sumG<<8) | sumB;
                sumR = sumG = sumB = 0;



            }
        bmOut.setPixels(tempImagePixel, 0, width, 0, 0, width, height);
        return bmOut;

    }
    /**
     * Black-and-white sketch: blur the inverted grey of the source, then colour-dodge the source
     * grey with it, leaving a 6-pixel frame of grey 110.
     */
    public static Bitmap effect_Sletch_BW(Bitmap src) {

        int width = src.getWidth();
        int height = src.getHeight();
        int  scaledRGB[] = new int[width*height];
        int  tempImagePixel[] = new int[width*height];
        src.getPixels(scaledRGB, 0, width, 0, 0, width, height);
        src.getPixels(tempImagePixel, 0, width, 0, 0, width, height);

        // create new bitmap which will hold the result
        Bitmap bmOut = Bitmap.createBitmap( width, height,src.getConfig());

        // color information
        int A, R, G, B;
        int sumR = 0, sumG = 0, sumB = 0;

        // blur the inverted grey image; the border becomes grey 110
        for(int i=0;i<height;i++)
            for(int j=0;j<width;j++)
            {
                A=(scaledRGB[(i*width)+j]>>24)&0xFF;
                // The same 6-pixel margin as effect_Sketch_Coloured keeps the 13x13 window inside
                // the image.
                if(i>=6&&i<height-6&&j>=6&&j<width-6) {
                    for(int x=-6;x<7;x++)
                        for(int y=-6;y<7;y++)
                        {
                            int r=(scaledRGB[((x+i)*width)+(j+y)]>>16)&0xFF;
                            int g=(scaledRGB[((x+i)*width)+(j+y)]>>8)&0xFF;
                            int b=(scaledRGB[((x+i)*width)+(j+y)]>>0)&0xFF;
                            int avg=(r+g+b)/3;
                            avg=255-avg;
                            r=avg;g=avg;b=avg;


                            sumR += (convolutionMatrixBlur[x+6][y+6] * r);
                            sumG += (convolutionMatrixBlur[x+6][y+6] * g);
                            sumB += (convolutionMatrixBlur[x+6][y+6] * b);

                        }

                    sumR /=100953;
                    sumG /=100953;
                    sumB /=100953;


                    if(sumR<0){sumR=0;}if(sumG<0){sumG=0;}if(sumB<0){sumB=0;}
                    if(sumR>255){sumR=255;}if(sumG>255){sumG=255;}if(sumB>255){sumB=255;}
                    tempImagePixel[(i*width)+j] = (A<<24) |(sumR<<16) | (sumG<<8) | sumB;
                    sumR = sumG = sumB = 0;
                }
                else
                {
                    // Alpha is reread from tempImagePixel, which still holds the source pixel here
                    // because each index is written only when the scan reaches it.
                    A = (tempImagePixel[(i * width) + j] >> 24) & 0xFF;
                    int r = (tempImagePixel[(i * width) + j] >> 16) & 0xFF;
                    int g = (tempImagePixel[(i * width) + j] >> 8) & 0xFF;
                    int b = (tempImagePixel[(i * width) + j] >> 0) & 0xFF;
                    int gr = 110, gg = 110, gb = 110;
                    tempImagePixel[(i * width) + j] = (A << 24) | (gr << 16) | (gg << 8) | gb;
                }
            }

        // dodge the grey image with the blurred layer
        for(int i=6;i<height-6;i++)
            for(int j=6;j<width-6;j++)
            {
                // r is the blurred inverted grey written by the first loop.
                int r=(tempImagePixel[(i*width)+j]>>16)&0xFF;
                int k1;
                // get color
                int currentPix = scaledRGB[(i*width)+j];
                A = (currentPix>>24)&0xFF;

                R = (currentPix>>16)&0xFF;
                G = (currentPix>>8)&0xFF;

                B = (currentPix>>0)&0xFF;
                // avg is the plain mean of the source pixel, which the dodge brightens as
                // avg*255/(256 - r), capped at 255; e.g. avg 60 with r 200 gives 15300/56 = 273,
                // capped to 255.
                int avg=(R+G+B)/3;

                if (r > 255) {
                    k1 = 255;
                }
                else

                {    k1 = (avg*255)/(256-r);
                    if (k1 > 255) {
                        k1 = 255;
                    }

                }


                // Interior pixels come out opaque, while the grey-110 frame keeps the source
                // alpha.
                tempImagePixel[(i*width)+j] = (255 << 24) |(k1<<16) | (k1<<8) | k1;
            }

        bmOut.setPixels(tempImagePixel, 0, width, 0, 0, width, height);
        return bmOut;
    }
    /**
     * Embosses the source with convolutionMatrixEmboss, then sketches the embossed image the same
     * way as effect_Sletch_BW: blur of its inverted grey, dodge of its grey, and a 6-pixel frame
     * of grey 110.
     */
    public static Bitmap effect_Emboss_Sketch2(Bitmap src) {


        int width = src.getWidth();
        int height = src.getHeight();
        int  scaledRGB[] = new int[width*height];
        int  tempImagePixel[] = new int[width*height];
        src.getPixels(scaledRGB, 0, width, 0, 0, width, height);
        src.getPixels(tempImagePixel, 0, width, 0, 0, width, height);

        // create new bitmap which will hold the result
        Bitmap bmOut = Bitmap.createBitmap( width, height,src.getConfig());

        // color information
        int A, R, G, B;
        int sumR = 0, sumG = 0, sumB = 0;

        // old holds a copy of the source pixels taken before scaledRGB is overwritten.
        int[] old=new int[scaledRGB.length];
        System.arraycopy(scaledRGB, 0, old, 0, scaledRGB.length);

        // The emboss writes only pixels at least 1 from each edge; the edge pixels in
        // tempImagePixel keep the source values from getPixels.
        for(int i=1;i<height-1;i++)
            for(int j=1;j<width-1;j++)
            {
                A=(scaledRGB[(i*width)+j]>>24)&0xFF;
                for(int x=-1;x<2;x++)
                    for(int y=-1;y<2;y++){
                        int r=(scaledRGB[((x+i)*width)+(j+y)]>>16)&0xFF;
                        int g=(scaledRGB[((x+i)*width)+(j+y)]>>8)&0xFF;
                        int b=(scaledRGB[((x+i)*width)+(j+y)]>>0)&0xFF;

                        // With weights summing to 1, a flat area of value 80 stays 80; only edges
                        // differ from their surroundings.
                        sumR += (convolutionMatrixEmboss[x+1][y+1] * r);
                        sumG += (convolutionMatrixEmboss[x+1][y+1] * g);
                        sumB += (convolutionMatrixEmboss[x+1][y+1] * b);



                    }


                if(sumR<0){sumR=0;}if(sumG<0){sumG=0;}if(sumB<0){sumB=0;}
                if(sumR>255){sumR=255;}if(sumG>255){sumG=255;}if(sumB>255){sumB=255;}
                tempImagePixel[(i*width)+j] = (A<<24) |(sumR<<16) | (sumG<<8) | sumB;
                sumR = sumG = sumB = 0;


            }

        // From here scaledRGB holds the embossed image, so both the blur and the dodge base below
        // use embossed pixels rather than the source.
        System.arraycopy(tempImagePixel, 0, scaledRGB, 0, tempImagePixel.length);

        for(int i=0;i<height;i++)
            for(int j=0;j<width;j++)
            { A=(scaledRGB[(i*width)+j]>>24)&0xFF;
                // The 6-pixel margin keeps the 13x13 window in bounds; pixels outside it are set
                // to grey 110 with the embossed layer's alpha.
                if(i>=6&&i<height-6&&j>=6&&j<width-6) {

                    for (int x = -6; x < 7; x++)
                        for (int y = -6; y < 7; y++) {
                            int r = (scaledRGB[((x + i) * width) + (j + y)] >> 16) & 0xFF;
                            int g = (scaledRGB[((x + i) * width) + (j + y)] >> 8) & 0xFF;
                            int b = (scaledRGB[((x + i) * width) + (j + y)] >> 0) & 0xFF;
                            int avg = (r + g + b) / 3;
                            avg = 255 - avg;
                            r = avg;
                            g = avg;
                            b = avg;


                            sumR += (convolutionMatrixBlur[x + 6][y + 6] * r);
                            sumG += (convolutionMatrixBlur[x + 6][y + 6] * g);
                            sumB += (convolutionMatrixBlur[x + 6][y + 6] * b);

                        }

                    // Integer division scales the weighted sum back toward a byte before clamping.
                    sumR /= 100953;
                    sumG /= 100953;
                    sumB /= 100953;


                    if (sumR < 0) {
                        sumR = 0;
                    }
                    if (sumG < 0) {
                        sumG = 0;
                    }
                    if (sumB < 0) {
                        sumB = 0;
                    }
                    if (sumR > 255) {
                        sumR = 255;
                    }
                    if (sumG > 255) {
                        sumG = 255;
                    }
                    if (sumB > 255) {
                        sumB = 255;
                    }
                    tempImagePixel[(i * width) + j] = (A << 24) | (sumR << 16) | (sumG << 8) | sumB;
                    sumR = sumG = sumB = 0;

                }
                else
                {
                    A = (tempImagePixel[(i * width) + j] >> 24) & 0xFF;
                    int r = (tempImagePixel[(i * width) + j] >> 16) & 0xFF;
                    int g = (tempImagePixel[(i * width) + j] >> 8) & 0xFF;
                    int b = (tempImagePixel[(i * width) + j] >> 0) & 0xFF;
                    int gr = 110, gg = 110, gb = 110;
                    tempImagePixel[(i * width) + j] = (A << 24) | (gr << 16) | (gg << 8) | gb;
                }

            }
        for(int i=6;i<height-6;i++)
            for(int j=6;j<width-6;j++)
            {
                int r=(tempImagePixel[(i*width)+j]>>16)&0xFF;
                // The dodge base is the embossed pixel copied into scaledRGB, not the original
                // source.
                int currentPix = scaledRGB[(i*width)+j];

                A = (currentPix>>24)&0xFF;
                R = (currentPix>>16)&0xFF;
                G = (currentPix>>8)&0xFF;
                B = (currentPix>>0)&0xFF;
                // k starts as the grey mean and is replaced by the dodge value: e.g. grey 90 with
                // r 100 gives 22950/156 = 147.
                int k = (R+G+B)/3;
                if (r > 255) {
                    k = 255;
                }
                else {
                    k = (k*255)/(256-r);
                    if (k > 255) {
                        k = 255;
                    }
                }

                tempImagePixel[(i*width)+j] = (255 << 24) |(k<<16) | (k<<8) | k;

            }

        System.arraycopy(old, 0, scaledRGB, 0, old.length);
        // The frame pixels still hold grey 110 from the blur loop, since the dodge loop skips the
        // same 6-pixel margin.
        bmOut.setPixels(tempImagePixel, 0, width, 0, 0, width, height);




        return bmOut;
    }

}
