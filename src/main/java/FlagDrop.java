/*
 * Runs a Connect Four game against the computer on a 7-wide, 6-tall grid stored flat as x+y*7,
 * with row 0 at the top. Key presses go through processEvent and input to play, which drops the
 * player's disc and then the computer's reply. paint then redraws from the shared fields. A
 * non-null result blocks moves until OK starts a new round.
 */
import com.nttdocomo.ui.Canvas;
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.Graphics;
import com.nttdocomo.ui.IApplication;

public class FlagDrop extends IApplication{

	static class Board extends Canvas {
		static final int night=0xff0d152a,tile=0xff253953;
		static final int mint=0xff4fe2c2,gold=0xffffc356,rose=0xffff527b;
		static final int blue=0xff6194ff,white=0xfff3fafb;

		String help="Connect four";
		int[] cells;
		int col,score;
		String result;
		int left,top,unit;

		@Override public void processEvent(int kind,int key) {
			if(kind!=Display.KEY_PRESSED_EVENT)return;
			if(key==Display.KEY_LEFT||key==Display.KEY_4)input(-1,0);
			if(key==Display.KEY_UP||key==Display.KEY_2)input(0,-1);
			if(key==Display.KEY_RIGHT||key==Display.KEY_6)input(1,0);
			if(key==Display.KEY_DOWN||key==Display.KEY_8)input(0,1);
			if(key==Display.KEY_SELECT||key==Display.KEY_5)input(0,0);
		}

		void input(int h,int v) {
			if(result==null)play(h,v);
			else if(h==0 && v==0){
				result=null;
				score=0;
				reset();
			}
			repaint();
		}

		int wrap(int value,int size) {
			// Adding size first keeps a step left from column 0 in range: (0-1+7)%7 is 6.
			return (value+size) % size;
		}

		Board() {
			reset();
		}

		void label(Graphics g,String text,int x,int y) {
			g.drawString(text,x,y);
		}

		void box(Graphics g,int px,int py,int pw,int ph,int color) {
			g.setColor(color);
			// Positions and sizes are hundredths of unit, and sizes round up so neighbouring boxes
			// leave no gap; unit 150 with pw 10 gives 15 pixels.
			g.fillRect(left+px*unit/100, top+py*unit/100, (pw*unit+99)/100, (ph*unit+99)/100);
		}

		@Override public void paint(Graphics g) {
			int w=getWidth(),h=getHeight();
			// Leaves 48 pixels of height for the title above the board and the status line below
			// it.
			unit=Math.min(w-6,h-48);
			left=(w-unit)/2;
			top=(h-unit)/2;

			g.setColor(night);
			g.fillRect(0,0,w,h);

			g.setColor(white);
			label(g,"FlagDrop",left,top-6);
			g.setColor(gold);
			label(g,Integer.toString(score),left+unit-26,top-6);

			draw(g);

			g.setColor(result==null ? mint : gold);
			label(g,result==null ? help : result,left,top+unit+19);
		}

		void reset() {
			col=3;
			cells=new int[42];
		}

		// lowest free cell of the column, or -1 when the column is full
		int slot(int column) {
			// Index column+35 is the bottom row, and each step of 7 moves one row up.
			for(int cell=column+35;cell>=0;cell-=7)
				if(cells[cell]==0)return cell;
			return -1;
		}

		boolean line(int cell,int player) {
			final int[] dx={1,0,1,1};
			final int[] dy={0,1,1,-1};

			for(int direction=0;direction<4;direction++){
				// The cell itself counts as one without being read, so the computer can test an
				// empty slot before filling it.
				int count=1;

				for(int sign=-1;sign<=1;sign+=2){
					int x=cell%7;
					int y=cell/7;

					while(true){
						x+=dx[direction]*sign;
						y+=dy[direction]*sign;

						if(x<0 || x>6 || y<0 || y>5 || cells[x+y*7]!=player)break;
						count++;
					}
				}
				if(count>=4)return true;
			}
			return false;
		}

		void play(int h,int v) {
			col=wrap(col+h,7);
			int cell=slot(col);
			// Left and right only move the marker, up does nothing, and a drop into a full column
			// is ignored.
			if(h!=0 || v<0 || cell<0)return;

			cells[cell]=1;
			score++;

			if(line(cell,1)){
				result="Win! OK: replay";
				return;
			}

			// computer move: win if possible, else block, else prefer the centre
			int bestScore=-1,best=-1;
			for(int candidate=0;candidate<7;candidate++){
				int slot=slot(candidate);
				if(slot<0)continue;
				// A winning slot scores 100 and a block scores 80; otherwise nearness to column 3
				// scores from 7 in the centre to 4 at the edges. Because of the strict > the
				// leftmost column wins ties.
				int current=line(slot,2) ? 100 : line(slot,1) ? 80 : 7-Math.abs(candidate-3);
				if(current>bestScore){
					bestScore=current;
					best=slot;
				}
			}

			if(best<0){
				result="Draw. OK: replay";
				return;
			}

			cells[best]=2;
			if(line(best,2))result="Lost. OK: retry";
			else if(score==21)result="Draw. OK: replay";
		}

		void draw(Graphics g) {
			box(g,4+col*14,1,8,7,gold);
			box(g,1,12,98,84,blue);

			for(int cell=0;cell<42;cell++)
				box(g,3+(cell%7)*14,14+(cell/7)*14,10,10,
					cells[cell]==1 ? gold : cells[cell]==2 ? rose : night);
		}
	}

	@Override public void start() {
		Display.setCurrent(new Board());
	}
}
