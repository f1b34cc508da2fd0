/*
 * Calls public methods directly. It checks MainActivity.VerificaVersioneAPP against a local HTTP
 * server on port 80, Utility.AlgoritmoSex against the seeded kamaTest, and
 * TrovaDifferentiCaratteri on a few strings.
 */
package com.renririx.sexylovetest;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The version check, the rescoring helper and the distinct characters. */
public class PublicCallsTest extends AppTest {

	@Test
	public void versionCheckReturnsTheServersVersionOrNothing() throws Exception {
		// the server's name points at this machine through src/test/resources/hosts
		final String[] reply = new String[1];
		// One-element arrays let the handler lambda read a reply set later and record the method,
		// since captured locals must be effectively final.
		final String[] method = new String[1];
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/default2.php", exchange -> {
			method[0] = exchange.getRequestMethod();
			byte[] body = reply[0].getBytes(StandardCharsets.ISO_8859_1);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		MainActivity main = (MainActivity) launch();
		try {
			// The handler reads reply[0] on each request, so each assignment sets the body for the
			// next call.
			reply[0] = "[{\"versione_new\":\"2.0\"}]";
			assertEquals("2.0", main.VerificaVersioneAPP());
			assertEquals("POST", method[0]);

			reply[0] = "{\"versione_new\":\"2.0\"}";
			// A bare object instead of an array, and an empty array, both give "".
			assertEquals("", main.VerificaVersioneAPP());
			reply[0] = "[]";
			assertEquals("", main.VerificaVersioneAPP());
		} finally {
			server.stop(0);
		}
		// With the server stopped, the call fails to connect and still returns "" instead of
		// throwing.
		assertEquals("", main.VerificaVersioneAPP());
	}

	@Test
	public void rescoringHelperScoresEveryPositionCappedAt100() throws Exception {
		launch();
		Utility utility = new Utility();
		// Set by hand because the no-argument constructor leaves the context for the database
		// unset.
		utility.mContext = RuntimeEnvironment.getApplication();

		utility.AlgoritmoSex("anna", "marco");
		assertEquals("[[31], [36]]", rows("SELECT risultato FROM kamaTest WHERE descrizione IN ('Spanish', 'Wheelbarrow') ORDER BY id").toString());

		// eight n's in the names: 8 * 14 = 112 for Spanish's n
		utility.AlgoritmoSex("nnnn", "nnnn");
		// The 112 is clamped to 100 in the stored score.
		assertEquals("[[100]]", rows("SELECT risultato FROM kamaTest WHERE descrizione='Spanish'").toString());
	}

	@Test
	public void distinctCharactersKeepFirstOccurrences() {
		TrovaDifferentiCaratteri trova = new TrovaDifferentiCaratteri();

		assertEquals("anmrco", trova.getDifferentiCaratteri("anna" + "marco"));
		assertEquals("Aa", trova.getDifferentiCaratteri("AaAa"));
		assertEquals("", trova.getDifferentiCaratteri(""));
	}
}
