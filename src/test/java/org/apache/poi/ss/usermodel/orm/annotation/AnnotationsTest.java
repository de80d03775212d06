/*
 * Checks that Sheet and Column can still be read at run time, by reflecting on this test class
 * itself. getAnnotation finds them only if both annotations have runtime retention.
 */
package org.apache.poi.ss.usermodel.orm.annotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

@Sheet
public class AnnotationsTest {
	@Column(name = "Total", formula = "$(total)*2")
	private double total;

	@Test
	public void annotationsAreReadableAtRunTime() throws NoSuchFieldException {
		assertNotNull(AnnotationsTest.class.getAnnotation(Sheet.class));
		Column column = AnnotationsTest.class.getDeclaredField("total").getAnnotation(Column.class);
		assertEquals("Total", column.name());
		assertEquals("$(total)*2", column.formula());
	}
}
