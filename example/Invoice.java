/*
 * Maps each field to a named spreadsheet column, with Total computed from the price and quantity
 * fields.
 */
import org.apache.poi.ss.usermodel.orm.annotation.Column;
import org.apache.poi.ss.usermodel.orm.annotation.Sheet;

@Sheet
public class Invoice {
	@Column(name = "Price")
	private double price;
	@Column(name = "Quantity")
	private int quantity;
	@Column(name = "Total", formula = "$(price)*$(quantity)")
	private double total;
}
