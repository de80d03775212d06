/*
 * Compile-time annotation processor that validates @Column formulas. For each element the compiler
 * reports as annotated with Column, process reads its formula and, when it is non-empty, passes it
 * with the enclosing class to checkFormula. checkFormula collects the class's @Column field names
 * and requires every $(name) reference to be one of them. A failed check throws
 * DataModelFormatException out of process.
 */
package org.apache.poi.ss.usermodel.orm.processor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;

import org.apache.poi.ss.usermodel.orm.annotation.Column;
import org.apache.poi.ss.usermodel.orm.exception.DataModelFormatException;

public class FormulaProcessor extends AbstractProcessor {
	@Override
	public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnvironment) {
		for (TypeElement annotationElement : annotations) {
			for (Element fieldElement : roundEnvironment.getElementsAnnotatedWith(annotationElement)) {
				Column column = fieldElement.getAnnotation(Column.class);
				String formula = column.formula();
				// An empty formula, which is the default, skips validation entirely.
				if (!formula.isEmpty()) {
					if (!checkFormula(formula, fieldElement.getEnclosingElement()))
						throw new DataModelFormatException("Formula on " + fieldElement.toString() + " in " + fieldElement.getEnclosingElement().toString() + " has invalid format:" + formula);
				}
			}
		}
		// Returning false leaves Column unclaimed, so other processors may still handle it.
		return false;
	}
	@Override
	public Set<String> getSupportedAnnotationTypes() {
        Set<String> annotations = new HashSet<String>();
        annotations.add(Column.class.getName());
        return annotations;
	}
	
	// Every $(name) reference in the formula must name a @Column field of the same class.
	private static boolean checkFormula(String formula, Element classElement) {
		List<? extends Element> allElements = classElement.getEnclosedElements();
		Map<String,Boolean> fieldMap = new HashMap<String,Boolean>();
		for (Element e : allElements) {
			// Only fields carrying @Column count, so a plain field with the referenced name still
			// fails the check.
			if (e.getKind() == ElementKind.FIELD && e.getAnnotation(Column.class) != null) {
				fieldMap.put(e.getSimpleName().toString(), true);
			}
		}
		// The reluctant .+? ends each match at the first closing parenthesis, so "$(a)+$(b)"
		// yields $(a) and $(b), not one span.
		Pattern pattern = Pattern.compile("\\$\\(.+?\\)");
		Matcher matcher = pattern.matcher(formula);
		while (matcher.find()) {
			// Drops the leading "$(" and the trailing ")", so "$(price)" becomes "price".
			String name = matcher.group().substring(2, matcher.group().length() - 1);
			if (!fieldMap.containsKey(name)) 
				return false;
		}
		return true;
	}
}
