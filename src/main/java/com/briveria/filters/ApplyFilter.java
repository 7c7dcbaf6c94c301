package com.briveria.filters;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.briveria.pixter.PhotoEditActivity;
import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;

/**
 * The editor's Effect, Adjust and Enhance tools. Each method reads its Bitmap argument and returns
 * a new ARGB_8888 Bitmap, leaving the argument as it was. Variants count from 1, as the strips
 * pass position + 1 (pop art from 101).
 */
public class ApplyFilter {

	/**
	 * Pixels and size of the image an effect strip works on. Each strip loads them before its
	 * clicks and smallThumbs from the thumbnail; the methods here read their Bitmap argument.
	 */
	public static int[] bittoarr;
	public static int effectWidth, effectHeight;

	/**
	 * Graded looks, one row each: saturation, contrast, red, green and blue gain, red, green and
	 * blue offset, vignette strength. Retro fades and tints, Lomo is strong and dark-cornered.
	 */
	static final float[][] RETRO = {
			{ 0f, 1f, 1.07f, .74f, .43f, 40, 20, 0, 0 },
			{ .5f, .9f, 1.1f, 1f, .8f, 20, 10, 0, .3f },
			{ .3f, .9f, .9f, 1f, 1.1f, 0, 10, 30, .3f },
			{ .6f, 1.2f, 1.2f, 1f, .7f, 10, 0, 20, .5f },
			{ 0f, 1.3f, 1f, 1f, 1f, 0, 0, 0, .6f },
			{ .4f, .8f, 1f, .9f, .6f, 50, 40, 20, .2f },
			{ .7f, 1.1f, 1f, 1.1f, .9f, 0, 10, 0, .4f },
			{ .5f, 1f, 1.2f, .9f, 1f, 20, 0, 20, .3f },
			{ .2f, .7f, .8f, .9f, 1f, 40, 40, 50, 0 },
			{ .8f, 1.3f, 1.1f, 1f, .8f, 0, 0, 0, .7f },
			{ 0f, 1.1f, .9f, 1f, 1.2f, 0, 0, 20, .4f },
			{ .6f, .9f, 1f, .85f, .75f, 30, 15, 0, .5f },
			{ .8f, 1f, .9f, 1f, .7f, 10, 20, 0, .3f },
			{ .3f, 1.2f, 1.1f, .95f, .85f, -10, -10, -10, .8f } };
	static final float[][] LOMO = {
			{ 1.4f, 1.4f, 1f, 1f, 1f, 0, 0, 0, .8f },
			{ 1.5f, 1.5f, 1.1f, 1f, .8f, 0, 0, 0, .9f },
			{ 1.3f, 1.4f, .8f, 1f, 1.2f, 0, 0, 10, .8f },
			{ 1.6f, 1.6f, .9f, 1.15f, .8f, 0, 0, 0, 1f },
			{ 1.2f, 1.3f, 1.2f, .9f, 1.1f, 0, 0, 0, .7f },
			{ 1.4f, 1.5f, 1f, 1.1f, 1.2f, -10, 0, 20, .9f },
			{ 0f, 1.7f, 1f, 1f, 1f, 0, 0, 0, .9f },
			{ 1.5f, 1.3f, 1.25f, 1.05f, .7f, 10, 0, 0, .6f } };
	/** Pop art: the luminance falls into as many bands as a palette has colours. */
	static final int[][] POP = {
			{ 0xFF1A1A60, 0xFFE0207E, 0xFFFFD700, 0xFFFFFFFF },
			{ 0xFF000000, 0xFFFF0000, 0xFFFFFF00 },
			{ 0xFF003060, 0xFF00A0E0, 0xFFFF80C0, 0xFFFFF0A0 },
			{ 0xFF200040, 0xFFFF6000, 0xFF40FF80 },
			{ 0xFF000000, 0xFFFFFFFF },
			{ 0xFF102080, 0xFFFF2040 },
			{ 0xFF400000, 0xFF20A020, 0xFFFF40FF, 0xFFFFFF80 },
			{ 0xFF000080, 0xFF00C0C0, 0xFFFFA000, 0xFFFF0040 } };
	/** Blur/sharpen: variants 1 to 7 blur with these radii, 8 to 14 sharpen by these amounts. */
	static final int[] BLUR_RADIUS = { 1, 2, 3, 4, 6, 8, 12 };
	static final float[] SHARPEN = { .5f, 1f, 1.5f, 2f, 3f, 4f, 6f };
	/**
	 * Warps: kind and amount. Kinds: 0 swirl, 1 bulge (amount > 0) or pinch, 2 wave along x, 3
	 * wave along y, 4 ripple, 5 mirror (amount: 0 left to right, 1 top to bottom, 2 right to
	 * left, 3 bottom to top), 6 waves along both, 7 horizontal stretch. Numbers 9, 13 and 14
	 * work inside the circle that the user moves on the preview.
	 */
	static final float[][] WARP = { { 0, 2.5f }, { 1, .6f }, { 1, -.6f }, { 2, .06f }, { 3, .06f },
			{ 4, .04f }, { 5, 0 }, { 5, 1 }, { 1, .8f }, { 0, -2.5f }, { 6, .05f }, { 4, .08f },
			{ 0, 3f }, { 1, -.7f }, { 7, .6f }, { 5, 2 }, { 5, 3 } };
	/** Border colours; the style cycles through solid, stripes, fade to white and checks. */
	static final int[] BORDER = { 0xFFFFFFFF, 0xFF000000, 0xFFC62828, 0xFF1565C0, 0xFF2E7D32,
			0xFFF9A825, 0xFF6A1B9A, 0xFFEF6C00, 0xFF00838F, 0xFFAD1457, 0xFF4E342E, 0xFF9E9E9E,
			0xFF283593, 0xFFFF80AB, 0xFF80D8FF, 0xFFB2FF59, 0xFF5D4037, 0xFFFFD54F, 0xFF37474F };
	static final int[] TINT = { 0xFF8B5A2B, 0xFF1E64FF, 0xFF20B040, 0xFFFF2080 };
	/**
	 * More filters: kind then parameters. 0 a graded look (a RETRO row), 1 posterize (levels), 2
	 * solarize (threshold), 3 black and white (threshold), 4 pixelate (blocks across the short
	 * side), 5 emboss, 6 edges, 7 duotone (dark, light), 8 grain (amount), 9 gamma.
	 */
	static final float[][] MORE = {
			{ 0, 1.6f, 1.2f, 1, 1, 1, 0, 0, 0, 0 },
			{ 0, 0, 1.5f, 1, 1, 1, 0, 0, 0, .3f },
			{ 0, 1.1f, 1, 1.15f, 1, .85f, 10, 0, 0, 0 },
			{ 0, 1, 1, .85f, 1, 1.15f, 0, 0, 10, 0 },
			{ 0, .7f, .7f, 1, 1, 1, 30, 30, 30, 0 },
			{ 1, 4 }, { 1, 2 }, { 2, 128 }, { 3, 128 }, { 4, 16 }, { 5 }, { 6 },
			{ 7, 0xFF101850, 0xFFFFA040 }, { 7, 0xFF401060, 0xFFFFF060 },
			{ 0, 1, 1.1f, 1, 1, 1, 0, 0, 0, 1f },
			{ 0, 1.2f, 1.3f, 1, 1.1f, .8f, 0, 0, 20, 0 },
			{ 8, 40 },
			{ 0, 1, 1, 1, 1, 1, 60, 60, 60, 0 },
			{ 0, .8f, 1.2f, 1, 1, 1, -40, -40, -40, .4f },
			{ 4, 8 },
			{ 0, .5f, .8f, 1, 1, 1, 40, 40, 40, 0 },
			{ 0, 1, 1, .6f, 1.2f, .6f, 0, 0, 0, 0 },
			{ 2, 64 }, { 9, .5f }, { 9, 2f } };

	public static Bitmap applyFilter_RetroEffect(Bitmap bitmap, int effect) throws FileNotFoundException, IOException {
		return grade(bitmap, RETRO[effect - 1], 0);
	}

	public static Bitmap LomoFilter(Bitmap bitmap, int effect) throws FileNotFoundException, IOException {
		return grade(bitmap, LOMO[effect - 1], 0);
	}

	public static Bitmap applyFilter_POPART(Bitmap bitmap, int effect) throws FileNotFoundException, IOException {
		int[] palette = POP[effect - 101], p = AndroidUtils.bitmapToIntArray(bitmap);
		for (int i = 0; i < p.length; i++)
			p[i] = palette[Math.min(lum(p[i]) * palette.length / 255, palette.length - 1)];
		return toBitmap(p, bitmap.getWidth(), bitmap.getHeight());
	}

	public static Bitmap applyFilter_BlurSharpen(Bitmap bitmap, int effect) throws FileNotFoundException, IOException {
		if (effect <= BLUR_RADIUS.length)
			return fastblur(bitmap, scaledRadius(bitmap, BLUR_RADIUS[effect - 1]));
		return sharpen(bitmap, scaledRadius(bitmap, 1), SHARPEN[effect - 1 - BLUR_RADIUS.length]);
	}

	public static Bitmap applyFilter_sketchEffect(Bitmap bitmap, int effect) throws FileNotFoundException, IOException {
		switch (effect) {
		case 1:
			return Sketch.effect_Sletch_BW(bitmap);
		case 2:
			return Sketch.effect_Sketch_Coloured(bitmap);
		case 3:
			return Sketch.effect_Emboss_Sketch2(bitmap);
		case 4:
		case 5:
			return Sketch.effect_Emboss_Sketch(bitmap, effect - 4);
		default:
			return Sketch.pencilsketch(bitmap);
		}
	}

	public static Bitmap applyFilter_ColorAdjustFiletrs(Bitmap bitmap, int effect) throws FileNotFoundException, IOException {
		ColorMatrix m = new ColorMatrix();
		if (effect == 1) {
			m.setSaturation(0);
		} else if (effect == 2) {
			m.setSaturation(0);
			m.postConcat(new ColorMatrix(new float[] { 1.07f, 0, 0, 0, 20, 0, .74f, 0, 0, 10, 0, 0, .43f, 0, 0, 0, 0, 0, 1, 0 }));
		} else if (effect == 3) {
			m.set(new float[] { -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0 });
		} else if (effect <= 8) {
			// the five channel orders other than RGB: GBR, BRG, RBG, GRB, BGR
			int[] order = new int[][] { { 1, 2, 0 }, { 2, 0, 1 }, { 0, 2, 1 }, { 1, 0, 2 }, { 2, 1, 0 } }[effect - 4];
			float[] a = new float[20];
			for (int c = 0; c < 3; c++)
				a[c * 5 + order[c]] = 1;
			a[18] = 1;
			m.set(a);
		} else if (effect <= 19) {
			m.set(hueRotation((effect - 8) * 30));
		} else if (effect <= 22) {
			float[] a = { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0 };
			a[(effect - 20) * 6] = 1.4f;
			a[(effect - 20) * 5 + 4] = 20;
			m.set(a);
		} else {
			m.setSaturation(2);
		}
		return toBitmap(apply(AndroidUtils.bitmapToIntArray(bitmap), m.getArray()), bitmap.getWidth(), bitmap.getHeight());
	}

	public static Bitmap applyFilter_warpdistort(Bitmap bitmap, int effect) throws FileNotFoundException, IOException {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] src = AndroidUtils.bitmapToIntArray(bitmap), out = new int[w * h];
		float kind = WARP[effect - 1][0], amount = WARP[effect - 1][1];
		float cx = w / 2f, cy = h / 2f, radius = Math.min(w, h) / 2f;
		PhotoEditActivity.DrawImageView preview = PhotoEditActivity.preViewImageView;
		if ((effect == 9 || effect == 13 || effect == 14) && !PhotoEditActivity.isCreatingThumb
				&& preview != null && preview.getWidth() > 0 && preview.getHeight() > 0) {
			// the circle is in preview coordinates
			float sx = (float) w / preview.getWidth(), sy = (float) h / preview.getHeight();
			cx = PhotoEditActivity.DrawImageView.circleCenter.x * sx;
			cy = PhotoEditActivity.DrawImageView.circleCenter.y * sy;
			radius = PhotoEditActivity.DrawImageView.circleRadius * sx;
		}
		double wave = 4 * Math.PI;
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				float dx = x - cx, dy = y - cy, fx = x, fy = y;
				float d = (float) Math.sqrt(dx * dx + dy * dy), t = d / radius;
				switch ((int) kind) {
				case 0:
					if (t < 1) {
						double a = amount * (1 - t) * (1 - t), cos = Math.cos(a), sin = Math.sin(a);
						fx = (float) (cx + dx * cos - dy * sin);
						fy = (float) (cy + dx * sin + dy * cos);
					}
					break;
				case 1:
					if (t < 1 && t > 0) {
						float s = (float) Math.pow(t, (amount > 0 ? 1 + amount : 1 / (1 - amount)) - 1);
						fx = cx + dx * s;
						fy = cy + dy * s;
					}
					break;
				case 2:
				case 6:
					fx = x + amount * w * (float) Math.sin(y * wave / h);
					if (kind == 2)
						break;
				case 3:
					fy = y + amount * h * (float) Math.sin(x * wave / w);
					break;
				case 4:
					if (d > 0) {
						float s = 1 + amount * radius * (float) Math.sin(t * 3 * wave) / d;
						fx = cx + dx * s;
						fy = cy + dy * s;
					}
					break;
				case 5:
					int mode = (int) amount;
					if (mode == 0 && x >= w / 2 || mode == 2 && x < w / 2)
						fx = w - 1 - x;
					if (mode == 1 && y >= h / 2 || mode == 3 && y < h / 2)
						fy = h - 1 - y;
					break;
				case 7:
					float u = Math.abs(dx / cx);
					fx = cx + dx * (float) Math.pow(u, amount);
					break;
				}
				out[y * w + x] = sample(src, w, h, fx, fy);
			}
		return toBitmap(out, w, h);
	}

	/** A new bitmap borderWidth larger on every side, its frame styled and coloured by effect. */
	public static Bitmap addWhiteBorder(Bitmap bitmap, int borderWidth, int effect) throws FileNotFoundException, IOException {
		int w = bitmap.getWidth(), h = bitmap.getHeight(), b = borderWidth, ow = w + 2 * b, oh = h + 2 * b;
		int colour = BORDER[effect - 1], style = (effect - 1) % 4, cell = Math.max(1, b / 2);
		int[] src = AndroidUtils.bitmapToIntArray(bitmap), out = new int[ow * oh];
		for (int y = 0; y < oh; y++)
			for (int x = 0; x < ow; x++) {
				int edge = Math.min(Math.min(x, y), Math.min(ow - 1 - x, oh - 1 - y));
				if (edge >= b) {
					out[y * ow + x] = src[(y - b) * w + x - b];
					continue;
				}
				int c = colour;
				if (style == 1 && (x + y) / cell % 2 == 1)
					c = 0xFFFFFFFF;
				else if (style == 2)
					c = mix(colour, 0xFFFFFFFF, (float) edge / b);
				else if (style == 3 && (x / cell + y / cell) % 2 == 1)
					c = 0xFF000000;
				out[y * ow + x] = c;
			}
		return toBitmap(out, ow, oh);
	}

	public static Bitmap apply_TintEffects(Bitmap bitmap, int effect) throws FileNotFoundException, IOException {
		int[] p = AndroidUtils.bitmapToIntArray(bitmap);
		for (int i = 0; i < p.length; i++)
			p[i] = mix(p[i], TINT[effect - 1], .4f);
		return toBitmap(p, bitmap.getWidth(), bitmap.getHeight());
	}

	public static Bitmap applyFilter_MoreFliter(Bitmap bitmap, int effect) throws FileNotFoundException, IOException {
		float[] k = MORE[effect - 1];
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] p = AndroidUtils.bitmapToIntArray(bitmap), src = p.clone();
		switch ((int) k[0]) {
		case 0:
			return grade(bitmap, k, 1);
		case 5:
		case 6:
			int[] kernel = k[0] == 5 ? new int[] { -2, -1, 0, -1, 1, 1, 0, 1, 2 } : new int[] { -1, -1, -1, -1, 8, -1, -1, -1, -1 }, sum = new int[3];
			for (int y = 0; y < h; y++)
				for (int x = 0; x < w; x++) {
					Arrays.fill(sum, 0);
					for (int j = 0; j < 9; j++) {
						int c = src[clampTo(y + j / 3 - 1, h) * w + clampTo(x + j % 3 - 1, w)];
						for (int s = 0; s < 3; s++)
							sum[s] += kernel[j] * (c >> (16 - 8 * s) & 255);
					}
					int add = k[0] == 5 ? 64 : 0;
					p[y * w + x] = argb(255, sum[0] + add, sum[1] + add, sum[2] + add);
				}
			break;
		case 4:
			int block = Math.max(2, Math.min(w, h) / (int) k[1]);
			for (int y = 0; y < h; y++)
				for (int x = 0; x < w; x++)
					p[y * w + x] = src[Math.min(y / block * block + block / 2, h - 1) * w + Math.min(x / block * block + block / 2, w - 1)];
			break;
		default:
			for (int i = 0; i < p.length; i++) {
				int c = p[i], l = lum(c);
				int[] ch = { c >> 16 & 255, c >> 8 & 255, c & 255 };
				if (k[0] == 7) {
					p[i] = mix((int) k[1], (int) k[2], l / 255f);
					continue;
				}
				int noise = k[0] == 8 ? (int) ((hash(i % w, i / w, 7) - .5f) * k[1]) : 0;
				for (int s = 0; s < 3; s++) {
					if (k[0] == 1)
						ch[s] = Math.round(Math.round(ch[s] * (k[1] - 1) / 255f) * 255f / (k[1] - 1));
					else if (k[0] == 2 && ch[s] > k[1])
						ch[s] = 255 - ch[s];
					else if (k[0] == 3)
						ch[s] = l > k[1] ? 255 : 0;
					else if (k[0] == 9)
						ch[s] = Math.round(255 * (float) Math.pow(ch[s] / 255f, k[1]));
					ch[s] += noise;
				}
				p[i] = argb(c >>> 24, ch[0], ch[1], ch[2]);
			}
		}
		return toBitmap(p, w, h);
	}

	/** Textures made in code, laid over the image as a light-and-shade pattern. */
	public static Bitmap applyTexture(Bitmap bitmap, int effect) throws FileNotFoundException, IOException {
		int w = bitmap.getWidth(), h = bitmap.getHeight(), cell = Math.max(3, Math.min(w, h) / 24);
		int[] p = AndroidUtils.bitmapToIntArray(bitmap);
		double tau = 2 * Math.PI;
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				double t;
				switch (effect) {
				case 1: // paper grain
					t = hash(x, y, 1);
					break;
				case 2: // canvas weave
					t = .5 + .5 * Math.sin(x * tau / cell) * Math.sin(y * tau / cell);
					break;
				case 3: // linen lines
					t = .5 + .5 * Math.sin(y * tau / cell) * (.6 + .4 * hash(0, y, 3));
					break;
				case 4: // brushed metal
					t = hash(x, 0, 4) * .7 + hash(x, y, 5) * .3;
					break;
				case 5: // halftone dots
					double dx = x % cell - cell / 2.0, dy = y % cell - cell / 2.0;
					t = Math.sqrt(dx * dx + dy * dy) < cell / 3.0 ? 0 : 1;
					break;
				case 6: // hatching
					t = (x + y) % cell < cell / 3 ? 0 : 1;
					break;
				case 7: // crackle: distance to the nearest jittered cell point
					t = 1;
					for (int j = -1; j <= 1; j++)
						for (int i = -1; i <= 1; i++) {
							int gx = x / (cell * 2) + i, gy = y / (cell * 2) + j;
							double px = (gx + hash(gx, gy, 8)) * cell * 2 - x, py = (gy + hash(gx, gy, 9)) * cell * 2 - y;
							t = Math.min(t, Math.sqrt(px * px + py * py) / (cell * 2));
						}
					t = Math.min(1, t * 3);
					break;
				default: // wood rings
					double rx = x - w * .3, ry = (y - h * .2) * .3;
					t = .5 + .5 * Math.sin(Math.sqrt(rx * rx + ry * ry) * tau / cell);
				}
				int c = p[y * w + x];
				float f = (float) (.65 + .5 * t);
				p[y * w + x] = argb(c >>> 24, (c >> 16 & 255) * f, (c >> 8 & 255) * f, (c & 255) * f);
			}
		return toBitmap(p, w, h);
	}

	/** Scales both sides by tenths: 10 keeps the size, 5 halves it. */
	public static Bitmap resize(Bitmap bitmap, int w, int h) {
		return scaled(bitmap, Math.max(1, bitmap.getWidth() * w / 10), Math.max(1, bitmap.getHeight() * h / 10));
	}

	/** level 0 keeps the image, 100 lifts every channel by half the range. */
	public static Bitmap imageBrightness(Bitmap bitmap, int level) {
		float add = level * 1.275f;
		return toBitmap(apply(AndroidUtils.bitmapToIntArray(bitmap), look(1, 1, 1, 1, 1, add, add, add)), bitmap.getWidth(), bitmap.getHeight());
	}

	/** level 10 keeps the image, 100 quadruples the distance of each channel from mid grey. */
	public static Bitmap imageContrast(Bitmap bitmap, int level) {
		return toBitmap(apply(AndroidUtils.bitmapToIntArray(bitmap), look(1, 1 + (level - 10) / 30f, 1, 1, 1, 0, 0, 0)), bitmap.getWidth(), bitmap.getHeight());
	}

	/** level 0 keeps the image, 100 triples the saturation. */
	public static Bitmap applySaturationFilter(Bitmap bitmap, float level) {
		return toBitmap(apply(AndroidUtils.bitmapToIntArray(bitmap), look(1 + level / 50, 1, 1, 1, 1, 0, 0, 0)), bitmap.getWidth(), bitmap.getHeight());
	}

	/** Blurs with three box passes of the given radius each way, near to a Gaussian. */
	public static Bitmap fastblur(Bitmap bitmap, int radius) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		return toBitmap(blur(AndroidUtils.bitmapToIntArray(bitmap), w, h, radius), w, h);
	}

	/** type 1 mirrors left and right, 2 top and bottom. */
	public static Bitmap applyFilter_Flip(Bitmap bitmap, int type) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] p = AndroidUtils.bitmapToIntArray(bitmap), out = new int[w * h];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				out[type == 1 ? y * w + w - 1 - x : (h - 1 - y) * w + x] = p[y * w + x];
		return toBitmap(out, w, h);
	}

	// ---------------------------------------------------------------- shared pieces

	static Bitmap toBitmap(int[] p, int w, int h) {
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		out.setPixels(p, 0, w, 0, 0, w, h);
		return out;
	}

	static Bitmap scaled(Bitmap bitmap, int w, int h) {
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		new Canvas(out).drawBitmap(bitmap, null, new Rect(0, 0, w, h), new Paint(Paint.FILTER_BITMAP_FLAG));
		return out;
	}

	static int clamp(float v) {
		return v < 0 ? 0 : v > 255 ? 255 : Math.round(v);
	}

	static int clampTo(int v, int size) {
		return v < 0 ? 0 : v >= size ? size - 1 : v;
	}

	static int argb(int a, float r, float g, float b) {
		return clamp(a) << 24 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
	}

	static int lum(int c) {
		return ((c >> 16 & 255) * 30 + (c >> 8 & 255) * 59 + (c & 255) * 11) / 100;
	}

	/** c0 moved the fraction f of the way to c1, alpha included. */
	static int mix(int c0, int c1, float f) {
		int out = 0;
		for (int s = 0; s < 32; s += 8)
			out |= clamp((c0 >>> s & 255) * (1 - f) + (c1 >>> s & 255) * f) << s;
		return out;
	}

	/** A repeatable pseudo-random value in 0..1 for a point and a seed. */
	static float hash(int x, int y, int seed) {
		int v = x * 73856093 ^ y * 19349663 ^ seed * 83492791;
		v ^= v >>> 13;
		v *= 0x5bd1e995;
		v ^= v >>> 15;
		return (v & 0xFFFF) / 65535f;
	}

	/** A 4x5 colour matrix (ColorMatrix order) applied to every pixel. */
	static int[] apply(int[] p, float[] m) {
		int[] out = new int[p.length];
		for (int i = 0; i < p.length; i++) {
			int c = p[i];
			float r = c >> 16 & 255, g = c >> 8 & 255, b = c & 255, a = c >>> 24;
			out[i] = argb((int) (m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]),
					m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4],
					m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9],
					m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
		}
		return out;
	}

	/** Saturation, then contrast about mid grey, then per-channel gain and offset. */
	static float[] look(float sat, float contrast, float r, float g, float b, float ra, float ga, float ba) {
		ColorMatrix m = new ColorMatrix();
		m.setSaturation(sat);
		float off = 128 * (1 - contrast);
		m.postConcat(new ColorMatrix(new float[] { contrast, 0, 0, 0, off, 0, contrast, 0, 0, off, 0, 0, contrast, 0, off, 0, 0, 0, 1, 0 }));
		m.postConcat(new ColorMatrix(new float[] { r, 0, 0, 0, ra, 0, g, 0, 0, ga, 0, 0, b, 0, ba, 0, 0, 0, 1, 0 }));
		return m.getArray();
	}

	/** A graded look from a RETRO-style row starting at index at, darkening towards the corners. */
	static Bitmap grade(Bitmap bitmap, float[] k, int at) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] p = apply(AndroidUtils.bitmapToIntArray(bitmap), look(k[at], k[at + 1], k[at + 2], k[at + 3], k[at + 4], k[at + 5], k[at + 6], k[at + 7]));
		float vignette = k[at + 8], cx = w / 2f, cy = h / 2f, max = cx * cx + cy * cy;
		if (vignette > 0)
			for (int y = 0; y < h; y++)
				for (int x = 0; x < w; x++) {
					int c = p[y * w + x];
					float f = 1 - vignette * ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / max;
					p[y * w + x] = argb(c >>> 24, (c >> 16 & 255) * f, (c >> 8 & 255) * f, (c & 255) * f);
				}
		return toBitmap(p, w, h);
	}

	/** The hue turned by degrees about the grey axis, keeping luminance. */
	static float[] hueRotation(float degrees) {
		float cos = (float) Math.cos(Math.toRadians(degrees)), sin = (float) Math.sin(Math.toRadians(degrees));
		float lr = .213f, lg = .715f, lb = .072f;
		return new float[] { lr + cos * (1 - lr) - sin * lr, lg - cos * lg - sin * lg, lb - cos * lb + sin * (1 - lb), 0, 0,
				lr - cos * lr + sin * .143f, lg + cos * (1 - lg) + sin * .140f, lb - cos * lb - sin * .283f, 0, 0,
				lr - cos * lr - sin * (1 - lr), lg - cos * lg + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
				0, 0, 0, 1, 0 };
	}

	/** A radius for this image: as given on thumbnails, growing with large images. */
	static int scaledRadius(Bitmap bitmap, int radius) {
		return Math.max(radius, radius * Math.min(bitmap.getWidth(), bitmap.getHeight()) / 300);
	}

	/** Unsharp mask: each pixel pushed away from its blurred neighbourhood by amount. */
	static Bitmap sharpen(Bitmap bitmap, int radius, float amount) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] p = AndroidUtils.bitmapToIntArray(bitmap), soft = blur(p, w, h, radius);
		for (int i = 0; i < p.length; i++) {
			int c = p[i], s = soft[i];
			p[i] = argb(c >>> 24, (c >> 16 & 255) * (1 + amount) - (s >> 16 & 255) * amount,
					(c >> 8 & 255) * (1 + amount) - (s >> 8 & 255) * amount, (c & 255) * (1 + amount) - (s & 255) * amount);
		}
		return toBitmap(p, w, h);
	}

	static int[] blur(int[] src, int w, int h, int radius) {
		int[] a = src.clone(), b = new int[a.length];
		for (int pass = 0; pass < 3; pass++) {
			box(a, b, w, h, radius, true);
			box(b, a, w, h, radius, false);
		}
		return a;
	}

	/** One box-blur pass along the rows or the columns, the edge pixels repeated outwards. */
	static void box(int[] in, int[] out, int w, int h, int r, boolean rows) {
		int lines = rows ? h : w, len = rows ? w : h, step = rows ? 1 : w, n = 2 * r + 1;
		int[] sum = new int[4];
		for (int l = 0; l < lines; l++) {
			int base = rows ? l * w : l;
			Arrays.fill(sum, 0);
			for (int i = -r; i <= r; i++)
				for (int s = 0; s < 4; s++)
					sum[s] += in[base + clampTo(i, len) * step] >>> (s * 8) & 255;
			for (int i = 0; i < len; i++) {
				out[base + i * step] = (sum[3] / n) << 24 | (sum[2] / n) << 16 | (sum[1] / n) << 8 | sum[0] / n;
				int add = in[base + clampTo(i + r + 1, len) * step], drop = in[base + clampTo(i - r, len) * step];
				for (int s = 0; s < 4; s++)
					sum[s] += (add >>> (s * 8) & 255) - (drop >>> (s * 8) & 255);
			}
		}
	}

	/** Bilinear sample at (x, y), clamped to the image. */
	static int sample(int[] p, int w, int h, float x, float y) {
		x = Math.max(0, Math.min(x, w - 1));
		y = Math.max(0, Math.min(y, h - 1));
		int x0 = (int) x, y0 = (int) y, x1 = Math.min(x0 + 1, w - 1), y1 = Math.min(y0 + 1, h - 1);
		float fx = x - x0, fy = y - y0;
		int out = 0;
		for (int s = 0; s < 32; s += 8) {
			float top = (p[y0 * w + x0] >>> s & 255) * (1 - fx) + (p[y0 * w + x1] >>> s & 255) * fx;
			float bottom = (p[y1 * w + x0] >>> s & 255) * (1 - fx) + (p[y1 * w + x1] >>> s & 255) * fx;
			out |= clamp(top * (1 - fy) + bottom * fy) << s;
		}
		return out;
	}
}
