/*
 * Runs the system Java compiler on generated Invoice sources to check that the annotation
 * processor accepts formulas whose $(name) references all point at @Column fields, and rejects the
 * others. compile writes the class body into a fresh temporary directory and reports whether
 * compilation succeeded. failure expects the processor's DataModelFormatException to come back as
 * the cause of a RuntimeException thrown by the compile task, and returns its message.
 */
package org.apache.poi.ss.usermodel.orm.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.tools.JavaCompiler;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.apache.poi.ss.usermodel.orm.exception.DataModelFormatException;
import org.junit.Test;

// Compiles with target/classes as the classpath and no -processor option, so javac finds the processor through the services file.
public class FormulaProcessorTest {
	@Test
	public void formulaNamingColumnFieldsCompiles() throws IOException {
		// Note has a name but no formula and is never referenced, so columns that no formula uses
		// also compile.
		assertTrue(compile("@Column double price; @Column int quantity; @Column(name = \"Note\") String note; @Column(formula = \"$(price)*$(quantity)\") double total;"));
	}

	@Test
	public void formulaNamingUnknownNameFailsTheCompile() throws IOException {
		// The message gives the field, the class and the raw formula; nope matches no field.
		assertEquals("Formula on total in Invoice has invalid format:$(price)*$(nope)", failure("@Column double price; @Column(formula = \"$(price)*$(nope)\") double total;"));
	}

	@Test
	public void formulaNamingFieldWithoutColumnOrMethodFails() throws IOException {
		// quantity exists but has no @Column.
		failure("@Column double price; int quantity; @Column(formula = \"$(price)*$(quantity)\") double total;");
		// A method named quantity does not count as a column either.
		failure("@Column double price; int quantity() { return 1; } @Column(formula = \"$(price)*$(quantity)\") double total;");
	}

	private static String failure(String body) throws IOException {
		try {
			compile(body);
		} catch (RuntimeException e) {
			assertTrue(e.getCause() instanceof DataModelFormatException);
			return e.getCause().getMessage();
		}
		// A compile that only returns false also ends here, so ordinary compile errors fail the
		// test.
		throw new AssertionError("compiled: " + body);
	}

	private static boolean compile(String body) throws IOException {
		Path dir = Files.createTempDirectory("orm");
		// The public class must be named Invoice to match the file name, and the expected message
		// depends on that name.
		Path source = Files.writeString(dir.resolve("Invoice.java"), "import org.apache.poi.ss.usermodel.orm.annotation.Column; public class Invoice { " + body + " }");
		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		StandardJavaFileManager files = compiler.getStandardFileManager(null, null, null);
		// The empty listener discards diagnostics, so errors show only through the return value or
		// an exception.
		return compiler.getTask(null, files, diagnostic -> {}, List.of("-classpath", "target/classes", "-d", dir.toString()), null, files.getJavaFileObjects(source)).call();
	}
}
