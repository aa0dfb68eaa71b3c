/*
 * Round-trips Convertor's int, long and float byte conversions. It also writes two Userscore
 * records to one file and reads them back, in order, from a single stream.
 */
package com.soldetor.freeroll;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * The byte formats of the saved files: Convertor's conversions and the Userscore record.
 */
public class FormatsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void intsLongsAndFloatsSurviveTheirByteConversions() {
		// The result is big-endian: the most significant byte comes first.
		assertArrayEquals(new byte[] { 0x12, 0x34, 0x56, 0x78 }, Convertor.GetBytes(0x12345678));
		for (int value : new int[] { 0, 7, -1, Integer.MIN_VALUE, Integer.MAX_VALUE })
			assertEquals(value, Convertor.GetIntFromBytes(Convertor.GetBytes(value)));
		// A two-byte array is also read big-endian: 1 * 256 + 2 = 258.
		assertEquals(258, Convertor.GetIntFromBytes(new byte[] { 1, 2 }));
		for (long value : new long[] { 0x0102030405060708L, 0x80000000L, -2L, Long.MIN_VALUE })
			assertEquals(value, Convertor.GetLongFromBytes(Convertor.GetBytes(value)));

		// The delta is zero, so the bytes must give back exactly the same float.
		for (float value : new float[] { 0f, -2.5f, 3.1415927f, Float.MAX_VALUE })
			assertEquals(value, Convertor.byteArrayToFloat(Convertor.floatToByteArray(value)), 0f);
	}

	@Test
	public void aUserscoreReadsBackTheScoreAndDateItWrote() throws Exception {
		File file = folder.newFile();
		FileOutputStream out = new FileOutputStream(file);
		// After the score come the day, the month counted from zero and the year counted from
		// 1900, as the expected strings below show; 29 February 2024 is a leap day.
		out.write(new Userscore(1234, 31, 0, 126).getBytes());
		out.write(new Userscore(5, 29, 1, 124).getBytes());
		out.close();

		FileInputStream in = new FileInputStream(file);
		// Each record constructor reads only one record's bytes, so the second constructor starts
		// where the first one ended.
		Userscore first = new Userscore(in);
		Userscore second = new Userscore(in);
		in.close();

		assertEquals(1234, first.getScore());
		assertEquals("1/31/2026", first.getDateString());
		assertEquals(5, second.getScore());
		assertEquals("2/29/2024", second.getDateString());
	}
}
