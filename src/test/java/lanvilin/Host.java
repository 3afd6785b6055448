/*
 * Drives the experiment from a test. The host runs on its own thread, reads typed lines from a
 * queue and prints into a buffer, and System.out goes to that buffer too. Its input stream
 * releases a permit whenever it needs another line. The constructor and type wait for that permit,
 * which is how they know a line has been handled.
 */
package lanvilin;

import com.anylogic.engine.gui.ExperimentHost;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * The experiment set up as Simulation.main sets it up, its host reading lines typed one at a time.
 * The host has finished a line when it asks for the next one; type returns what was printed since
 * the previous line, trace lines (System.out) included.
 */
final class Host implements AutoCloseable {
	final Simulation sim = new Simulation();
	final String start;
	private final BlockingQueue<byte[]> typed = new LinkedBlockingQueue<>();
	private final Semaphore idle = new Semaphore(0);
	private final ByteArrayOutputStream screen = new ByteArrayOutputStream();
	private final PrintStream sysOut = System.out;
	private final Thread loop;
	/**
	 * Bytes of screen already returned by awaitIdle.
	 */
	private int seen;

	Host() {
		PrintStream out = new PrintStream(screen, true);
		InputStream keys = new InputStream() {
			byte[] line = {};
			int pos;

			@Override public int read() {
				byte[] b = new byte[1];
				// Masking keeps bytes 128 to 255 from reading as -1, which means end of input.
				return read(b, 0, 1) < 0 ? -1 : b[0] & 0xff;
			}

			@Override public int read(byte[] b, int off, int len) {
				// Refills only when the current line is used up and returns at most its rest, so a
				// read never runs into a line the test has not yet waited for.
				if (pos == line.length) {
					idle.release();
					try { line = typed.take(); } catch (InterruptedException e) { return -1; }
					pos = 0;
				}
				int n = Math.min(len, line.length - pos);
				System.arraycopy(line, pos, b, off, n);
				pos += n;
				return n;
			}

			@Override public int available() { return line.length - pos; }
		};
		// Set before the host exists, so its trace lines reach the buffer too.
		System.setOut(out);
		ExperimentHost host = new ExperimentHost(sim, keys, out);
		sim.setup(host);
		loop = new Thread(host::launch);
		loop.start();
		start = awaitIdle();
	}

	String type(String line) {
		typed.add((line + "\n").getBytes());
		return awaitIdle();
	}

	/** Waits until the host asks for the next line; returns what was printed since the last call. */
	private String awaitIdle() {
		try {
			// A line the host never finishes fails the test after two minutes instead of hanging
			// it.
			if (!idle.tryAcquire(120, TimeUnit.SECONDS)) throw new AssertionError("the host did not finish the line");
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		byte[] b = screen.toByteArray();
		String s = new String(b, seen, b.length - seen);
		seen = b.length;
		return s;
	}

	@Override public void close() throws InterruptedException {
		// quit ends the host's loop; the join waits at most 10 s, and System.out is restored
		// either way.
		typed.add("quit\n".getBytes());
		loop.join(10000);
		System.setOut(sysOut);
	}
}
