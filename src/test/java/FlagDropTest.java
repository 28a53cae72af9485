/*
 * Drives FlagDrop's board with simulated key presses and checks both its fields and the colours it
 * paints. Each test starts a fresh FlagDrop and takes the canvas it made current. keys sends the
 * presses through processEvent and then paints into a 240-pixel-square image, so pixel and cell
 * read what the last keys call drew. Cells are numbered row by row, seven to a row, from 0 at the
 * top left; in cells, 1 is the player's disc and 2 the computer's.
 */
import static com.nttdocomo.ui.Display.*;
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;

public class FlagDropTest {
	static final int night=FlagDrop.Board.night,gold=FlagDrop.Board.gold,rose=FlagDrop.Board.rose;
	FlagDrop.Board board;
	BufferedImage image=new BufferedImage(240,240,BufferedImage.TYPE_INT_ARGB);

	@Before public void start() {
		new FlagDrop().start();
		board=(FlagDrop.Board)getCurrent();
	}

	void keys(int... keys) {
		for(int key:keys)board.processEvent(KEY_PRESSED_EVENT,key);
		board.paint(image.getGraphics());
	}

	// colour at hundredths of unit from the board's corner, as box places it
	int pixel(int px,int py) {
		return image.getRGB(board.left+px*board.unit/100,board.top+py*board.unit/100);
	}

	int cell(int cell) {
		// Columns are 14 hundredths apart from 8, and rows from 19; cell 38 is row 5, column 3,
		// read at (50,89).
		return pixel(8+cell%7*14,19+cell/7*14);
	}

	@Test public void opensOnAnEmptyBoard() {
		keys();
		assertEquals(night,image.getRGB(0,0));
		// The marker row sits above the grid and starts over the middle column.
		for(int column=0;column<7;column++)assertEquals(column==3 ? gold : night,pixel(8+column*14,4));
		for(int cell=0;cell<42;cell++)assertEquals(night,cell(cell));
		assertEquals(0,board.score);
		assertNull(board.result);
	}

	@Test public void movesTheMarkerAndWraps() {
		// Moving left from column 0 wraps to 6 and right from 6 back to 0; KEY_4 moves like
		// KEY_LEFT, and KEY_6 like KEY_RIGHT.
		int[] keys={KEY_LEFT,KEY_4,KEY_LEFT,KEY_4,KEY_6,KEY_RIGHT},columns={2,1,0,6,0,1};
		for(int i=0;i<keys.length;i++){
			keys(keys[i]);
			assertEquals(columns[i],board.col);
		}
		assertEquals(gold,pixel(8+14,4));
		assertEquals(night,pixel(8+3*14,4));
	}

	@Test public void dropsADiscAndTheComputerAnswers() {
		keys(KEY_SELECT);
		// The player's disc falls to the bottom of column 3, and the computer answers on top of
		// it.
		assertEquals(gold,cell(38));
		assertEquals(rose,cell(31));
		int[] before=board.cells.clone();
		keys(KEY_UP);
		assertArrayEquals(before,board.cells);
		keys(KEY_5,KEY_DOWN);
		before=board.cells.clone();
		// KEY_5 and KEY_DOWN drop too, so column 3 now holds six discs, and a further drop there
		// is refused.
		keys(KEY_8); // column 3 is full now
		assertArrayEquals(before,board.cells);
		assertEquals(3,board.score);
		// Columns 2 and 4 are equally near the centre, so the computer takes the left one.
		keys(KEY_LEFT,KEY_8);
		assertEquals(1,board.cells[37]);
		assertEquals(2,board.cells[30]);
		assertEquals(4,board.score);
	}

	@Test public void endsARound() {
		// With 35 to 37 already the player's, the drop into column 3 lands on 38 and makes four in
		// the bottom row.
		Arrays.fill(board.cells,35,38,1);
		keys(KEY_SELECT);
		assertEquals("Win! OK: replay",board.result);
		int[] before=board.cells.clone();
		keys(KEY_LEFT,KEY_UP,KEY_DOWN,KEY_8);
		assertArrayEquals(before,board.cells);
		assertEquals(3,board.col);
		// Once a round has ended, only select has an effect, and it clears the cells, score and
		// result.
		keys(KEY_SELECT);
		assertNull(board.result);
		assertEquals(0,board.score);
		assertArrayEquals(new int[42],board.cells);

		// a full board with no four, but for the top corners
		String full="122121221121212212122112221121112221121121";
		for(int cell=0;cell<42;cell++)board.cells[cell]=full.charAt(cell)-'0';
		// Three lefts bring the marker from 3 to 0, the player fills cell 0, and the computer's
		// only move is 6.
		board.cells[0]=board.cells[6]=0;
		board.score=20;
		keys(KEY_LEFT,KEY_LEFT,KEY_LEFT,KEY_SELECT);
		assertEquals(2,board.cells[6]);
		assertEquals("Draw. OK: replay",board.result);
	}

	@Test public void seesFourInEveryDirectionButNotAcrossARow() {
		// three cells set, and the fourth tested while still empty
		int[][] lines={{35,36,38,37},{35,28,21,14},{0,8,16,24},{35,29,23,17},{4,5,6,7}};
		for(int[] line:lines){
			board.reset();
			for(int i=0;i<3;i++)board.cells[line[i]]=1;
			// Cells 4 to 6 end the top row and 7 starts the next, so that set must not count as
			// four.
			assertEquals(line[0]!=4,board.line(line[3],1));
		}
	}

	@Test public void computerWinsBeforeItBlocksAndBlocksBeforeTheCentre() {
		board.cells[35]=board.cells[28]=board.cells[21]=1;
		keys(KEY_SELECT);
		assertEquals(2,board.cells[14]);
		board.reset();
		board.cells[35]=board.cells[28]=board.cells[21]=1;
		// Both sides hold three in a column, and the computer takes its own win in column 6 rather
		// than block column 0.
		board.cells[41]=board.cells[34]=board.cells[27]=2;
		keys(KEY_SELECT);
		assertEquals(2,board.cells[20]);
		assertEquals("Lost. OK: retry",board.result);
	}
}
